/*
 * Flat set of string fields for a follow-up submission, where the qualification flags are also
 * kept as strings.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

public class FollowSubmit {

    public String type;

    public String physicianOrder;
    public String medicalInfo;

    public String Reason;
    public String isCTQualified;
    public String isVideoFileQualified;
    public String isConfirmedCaseQualified;

    public String isface;
    public String videoReason;
}
