/*
 * Pairs a title with a Treatment created at construction, so value starts non-null.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class TreatmentBean {
    public Treatment value = new Treatment();
    public String title;
}
