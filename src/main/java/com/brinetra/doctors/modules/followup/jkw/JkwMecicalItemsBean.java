package com.brinetra.doctors.modules.followup.jkw;

/**
 * 用药情况 是与否 用药时间 剂量调整 减停药的原因 标准化随访的评估
 */
public class JkwMecicalItemsBean {
  /**
   * Every field is a String, sizes and yes/no values included. Unset ones stay null.
   */
  public String title;
  public String isAgreement;
  public String value;
  public String time;

  public String spleenSize;
  public String spleenUnit;
  public String MPN10;
}
