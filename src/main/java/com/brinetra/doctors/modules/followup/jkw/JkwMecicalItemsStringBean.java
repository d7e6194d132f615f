/*
 * Same fields as JkwMecicalItemsListBean, but value is a single string; JkwMedicalInfo uses it for
 * treatmentEffectJKW.
 */
package com.brinetra.doctors.modules.followup.jkw;

/**
 * 病理报告 克隆状况 check 基因突变情况
 */
public class JkwMecicalItemsStringBean {
  public String JAK2V617F;
  public String MPL;
  public String CALR;
  public String geneMutation;
  public String title;
  public String undetected;
  public String value;
}
