/*
 * Groups the answers of one follow-up medical form. Each question is held in a GlwMedical, except
 * the check indicators, which use a GlwMedicalList, and the chemotherapy question, which uses a
 * YrsMedical. Every field is created along with the object, so a fresh MedicalYrs has no null
 * sections.
 */
package com.brinetra.doctors.modules.followup.yrs.bean;

import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;
import com.brinetra.doctors.modules.followup.glw.bean.YrsMedical;

/**
 * The fields are public and mutable, so callers read and replace them directly; there are no
 * getters or setters.
 */
public class MedicalYrs {
    //1是否吸烟
    public GlwMedical isSmoke = new GlwMedical();
    //2具体检查指标：
    public GlwMedicalList medicalcheck = new GlwMedicalList();
    //3Pathological type  病理类型
    public GlwMedical pathologicalType = new GlwMedical();
    //4基因检测Gene detection
    public GlwMedical geneDetection = new GlwMedical();
    //5肿瘤分期 TNM staging  TNM分期
    public GlwMedical tumorStaging = new GlwMedical();
    //6是否进行化疗
    public YrsMedical isChemotherapy = new YrsMedical();
    //7影像学检查
    public GlwMedical imagingExamination = new GlwMedical();
    //8身体状态Physical state
    public GlwMedical physicalState = new GlwMedical();
    //9治疗效果（RECIST）
    public GlwMedical treatmentEffect = new GlwMedical();
    //10不良反应是否存在
    public GlwMedical sideEffect = new GlwMedical();
    //是否继续治疗
    public GlwMedical isContinuedTreatment = new GlwMedical();
    //是否建议治疗
    public GlwMedical isSuggestTreatment = new GlwMedical();
    //是否存在治疗禁忌
    public GlwMedical isExistContraindication = new GlwMedical();
}
