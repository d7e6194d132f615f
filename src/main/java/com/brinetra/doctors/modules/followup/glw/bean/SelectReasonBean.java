/*
 * Wraps a single String of reasons in one public field.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class SelectReasonBean {
    public String reasons;
}
