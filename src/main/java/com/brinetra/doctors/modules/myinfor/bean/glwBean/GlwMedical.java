package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.io.Serializable;

/**
 * Generic title/value pair reused for every question listed above; the owning field decides its
 * meaning.
 */
public class GlwMedical implements Serializable {
  //是否转移 其他 选填
  //医学评估重点列表 其他 选填
  //ABT166医学评估重点列表 其他 选填
  //是否是肝门脉癌栓 选填
  //是否采用联合化疗方案 选填
  //“RAS基因”检测结果 其他 选填
  //是否有阿右替尼靶向治疗
  //其他禁忌证 总的其他禁忌症 选填

  public String title;
  public String value;//其他 选填
}
