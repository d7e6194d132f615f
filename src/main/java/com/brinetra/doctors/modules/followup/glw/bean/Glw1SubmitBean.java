/*
 * Serializable submission payload: string flags, reasons, times and a type, plus a list of
 * GlwMedical title and value entries.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class Glw1SubmitBean  implements Serializable{
    public String startDosageId;// 剂量值的ID
    public String isConfirmedCaseQualified; //多模影像资料（MR/MRS）检查证据材料是否达标(0=非达标；1=达标)
    public String medicalReason;    //医生及原因
    public String physicianOrder;   //上传视频
    public String firstDiagnoseTime;    //初始诊断时间
    public String isVideoFileQualified; //最新视频资料证据材料是否达标（0=非达标；1 =达标）
    public String  videoReason;
    public String  isface;
    public String totaltime;
    public String type;

    /**
     * Null until assigned; each GlwMedical holds one title and value pair.
     */
    public List<GlwMedical> Medical;
}
