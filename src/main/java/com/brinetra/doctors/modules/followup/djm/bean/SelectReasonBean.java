/*
 * Carries the chosen reasons as one String rather than a list.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

public class SelectReasonBean {

    public String reasons;
    }
