/*
 * Flat data holder of fourteen public String fields, including the type code described by the
 * closing comment; every value, flags and times included, is text and starts null.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class LeukemiaSubmitBean {

    public String projectSpecId;
    public String type;
    public String videoReason;
    public String Reason;
    public String treatmentModel;
    public String isface;
    public String totaltime;
    public String isConfirmedCaseQualified;
    public String isVideoFileQualified;
    public String startDoseId;
    public String isCombinedChemotherapy;
    public String physicianOrder;
    public String firstDiagnoseTime;
    public String medicalInfo;

    // type : (0.非穿刺样本,有靶向药物NCCN指南推荐)(1.穿刺样本)(2.非穿刺样本,有靶向药物审评意见)
}
