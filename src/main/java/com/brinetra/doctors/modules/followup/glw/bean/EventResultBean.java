/*
 * Carries a doctor's id and name, both strings.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class EventResultBean {
    public String doctorId;
    public String doctorName;
}
