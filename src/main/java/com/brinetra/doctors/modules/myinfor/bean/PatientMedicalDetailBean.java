/*
 * Holds a patient's medical details as strings, including the times and the month count.
 * Serializable, so instances can go into an Intent or Bundle as extras. Three fields are public;
 * start dose and total treatment time go through accessors.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

/**
 * 患者医学详情（getPatientMedicalDetail）
 */
public class PatientMedicalDetailBean implements Serializable {

    public String Medicaldetail;       // 医学条件 JSON（爱必妥项目解析成 MedicalAbt3_PD）
    public String startDiagnoseTime;   // 首次确诊时间
    public String treatStartTime;      // 开始治疗时间
    private String startDose;          // 起始剂量
    private String totalTreatTime;     // 累计治疗时间（月）

    public String getStartDose() {
        return startDose;
    }

    public void setStartDose(String startDose) {
        this.startDose = startDose;
    }

    public String getTotalTreatTime() {
        return totalTreatTime;
    }

    public void setTotalTreatTime(String totalTreatTime) {
        this.totalTreatTime = totalTreatTime;
    }
}
