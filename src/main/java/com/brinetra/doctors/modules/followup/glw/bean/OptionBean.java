/*
 * Serializable list of id/name pairs; OptionList is Serializable too, so elements serialize with
 * it.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class OptionBean implements Serializable {
    public List<OptionList> optionList;

    public static class OptionList implements Serializable {
        public int id;
        public String name;
    }
}
