/*
 * Plain string fields, with no logic, for times, medical details, qualification, reason, type and
 * total time.
 */
package com.brinetra.doctors.modules.followup.trs.bean;

public class TRSSubmit {
    public String treatStartTime;
    public String firstDiagnoseTime;
    public String medicalInfo;
    public String medicalStatus;
    public String isConfirmedCaseQualified;
    public String Reason;
    public String type;
    public String totaltime;
}
