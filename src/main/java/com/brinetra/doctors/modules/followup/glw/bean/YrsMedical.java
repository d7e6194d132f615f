/*
 * Serializable entry with a time, a title, a single value and a list of strings.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class YrsMedical implements Serializable {
    public String time;
    public String value;
    public List<String> value2;
    public String title;
}
