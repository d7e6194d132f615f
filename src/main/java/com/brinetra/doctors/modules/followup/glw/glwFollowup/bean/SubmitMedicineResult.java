/*
 * Plain result holder with four string fields about video and confirmed-case qualification.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

public class SubmitMedicineResult {

    public String videoFileQualified;
    public String confirmedCaseQualified;

    public String isVideoFileQualified;
    public String isConfirmedCaseQualified;
}
