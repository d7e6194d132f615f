/*
 * Flat string payload for one submission: disease id, type, text fields, reason, a qualification
 * flag and two times, all as strings.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

public class MedicalSubmit3_PD {

    public String diseaseId;// 疾病id
    public String type;// 类型
    public String medicalInfo;
    public String physicianOrder;
    public String Reason;
    public String isConfirmedCaseQualified;// 是否为有效病例
    public String treatStartTime;// 开始时间
    public String firstDiagnoseTime;// 首次确认时间
}
