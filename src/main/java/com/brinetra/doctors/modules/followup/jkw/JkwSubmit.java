package com.brinetra.doctors.modules.followup.jkw;

/**
 * 随访提交的bean
 */
public class JkwSubmit {

  /**
   * Flags and ids are all held as Strings. Nothing here checks their format, and unset fields stay
   * null.
   */
  public String treatStartTime;//治疗开始时间
  public String isVideoFileQualified;//影像资料是否合格
  public String isPathologicalReportQualified;//病理报告是否合格
  public String isEightTwelveQualified;//8-12周是否合格
  public String isFirstHalfYearQualified;//前半年是否合格
  public String isConfirmedCaseQualified;//确诊病例是否合格
  public String firstDiagnoseTime;//首次确诊时间
  public String totalTime;//总用药时间
  public String isface;//是否面诊
  public String physicianOrder;//医嘱
  public String type;//随访类型
  public String diseaseId;//疾病id
  public String startDoseId;//起始剂量id
  public String medicalInfo;
  public String isReturn;
  public String Reason;
}
