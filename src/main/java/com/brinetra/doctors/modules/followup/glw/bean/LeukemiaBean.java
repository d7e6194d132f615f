/*
 * Groups five free-text String fields, with no methods or defaults.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class LeukemiaBean {
    public String proof;
    public String result;
    public String startDosage;
    public String suggest;
    public String medicalcheck;
}
