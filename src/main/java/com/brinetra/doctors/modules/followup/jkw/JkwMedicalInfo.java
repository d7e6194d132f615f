package com.brinetra.doctors.modules.followup.jkw;

import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsListBean;

public class JkwMedicalInfo {
  public JkwMecicalItemsBean clinicalSymptomEvaluation;//标准化随访的评估
  public JkwMecicalItemsBean isStandard; // 达标情况
  public JkwMecicalItemsBean againDosage; //用药情况 是与否 用药时间 剂量调整 减停药的原因 标准化随访的评估
  public JkwMecicalItemsListBean proof; //病理报告
  public JkwMecicalItemsListBean proofJKW; //病理报告
  /**
   * Treatment effect uses the single-string bean here. JkwMedicalListInfo uses the list bean for
   * the same field.
   */
  public JkwMecicalItemsStringBean treatmentEffectJKW;//治疗效果的评估
  public JkwMecicalItemsBean plateletCount;//血小板计数
  public MecicalItemsListBean medicalcheck;//中危,高危用药
}
