/*
 * Serializable holder for id and name choices, the type OptionDialog lists and reads the name from
 * on confirm.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.io.Serializable;
import java.util.List;

public class OptionBean implements Serializable {

    public List<OptionList> optionList;

    public static class OptionList implements Serializable {
        public int id;
        public String name;
    }
}
