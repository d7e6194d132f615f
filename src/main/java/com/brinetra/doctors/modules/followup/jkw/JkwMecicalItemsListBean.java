/*
 * Section record whose value is a list; JkwMedicalListInfo holds it as proof, proofJKW and
 * treatmentEffectJKW.
 */
package com.brinetra.doctors.modules.followup.jkw;

import java.util.List;

/**
 * 病理报告 克隆状况 check 基因突变情况
 */
public class JkwMecicalItemsListBean {
  public String JAK2V617F;
  public String MPL;
  public String CALR;
  public String geneMutation;
  public String title;
  public String undetected;
  public List<String> value;

}
