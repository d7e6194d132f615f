/*
 * Data holder carrying a single disease state string.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

public class DiagnosisBean {
    public String diseaseState;
}
