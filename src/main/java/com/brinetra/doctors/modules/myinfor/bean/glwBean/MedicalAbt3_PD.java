package com.brinetra.doctors.modules.myinfor.bean.glwBean;

/**
 * Every section is created at construction, so a new instance can be filled without null checks.
 * Fields sharing a type, such as the GlwMedical ones, differ only in name, so the field name alone
 * tells the questions apart.
 */
public class MedicalAbt3_PD {
    public GlwMedicalList diagnosticSource = new GlwMedicalList();//展示依据来源 下拉选择+其他 选填
    public GlwMedicalList medicalcheck = new GlwMedicalList();//医学检查项目 下拉选择+其他 选填
    public GlwMedicalList transferSite= new GlwMedicalList();//转移部位 下拉选择+文本 选填
    public AbtBeanPathologicalType pathologicalType=new AbtBeanPathologicalType();//组织病理 第一个是是 第二个是组织病理学类型 下拉
    public GlwMedical isMetastases=new GlwMedical();//是否转移 是否 选填
    public GlwMedical medicalEvaluationFocus=new GlwMedical();//医学评估重点 下拉选择+其他 选填
    public GlwMedical ABTmedicalEvaluationFocus=new GlwMedical();//ABT166医学评估重点 下拉选择+其他 选填
    public GlwMedical isLLDPatient=new GlwMedical();//是否是肝门脉癌栓 是否 选填
    public GlwMedical isCombinedChemotherapy=new GlwMedical();//是否采用联合化疗方案 是否 选填
    public GlwMedical RASGeneDetectionResults=new GlwMedical();//RAS基因”检测结果 下拉选择+其他 选填--title(是/其他)
    public GlwMedical isChemotherapy=new GlwMedical();//是否有阿右替尼靶向治疗 是/没有
    public GlwMedical contraindication=new GlwMedical();//其他禁忌证 有/其他 选填
    public AbttumorStagingTNMBean tumorStagingTNM=new AbttumorStagingTNMBean();//肿瘤TNM分期（填写） 3组文本框 选填
    public AbtlaboratoryAndImagingBean laboratoryAndImaging=new AbtlaboratoryAndImagingBean();//检查结果 动态表单 选填 四个框
    public GlwMedical treatmentEffect=new GlwMedical();//既往疗效评价 描述 选填
    public GlwMedical physicalState=new GlwMedical();//既往治疗
    public AbtDosage suggestUsageDosage=new AbtDosage();//建议用法用量 选填
    public AbtDosage firstUsageDosage=new AbtDosage();//初次用药用法用量 选填
}
