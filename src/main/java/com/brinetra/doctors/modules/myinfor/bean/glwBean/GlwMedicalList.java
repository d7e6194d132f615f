package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlwMedicalList implements Serializable {
  //医学检查项目 下拉选择+其他 选填
  public String title;
  /**
   * Starts as an empty list, so it is never null right after construction.
   */
  public List<String> value = new ArrayList<String>();//展示依据来源 下拉选择+其他 选填
}
