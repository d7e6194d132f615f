/*
 * Carries one doctor's id and name, both kept as strings.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

public class EventResultBean {
    public String doctorId;
    public String doctorName;
}
