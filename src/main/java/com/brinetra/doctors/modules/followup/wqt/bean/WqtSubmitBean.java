/*
 * Holds the values for one submission as public fields with no logic. Every field is a String,
 * including the qualification flags, which are not booleans. medicalInfo is also a plain String
 * rather than the medical-info holder class.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

public class WqtSubmitBean {
    public String type;
    public String isReturn;
    public String Reason;
    public String isface;
    public String physicianOrder;


    public String isFirstHalfYearQualified;
    public String isEightTwelveQualified;
    public String isVideoFileQualified;
    public String isPathologicalReportQualified;
    public String isConfirmedCaseQualified;
    public String firstDiagnoseTime;
    public String totaltime;
    public String startDoseId;
    public String treatStartTime;

    public String medicalInfo;

}
