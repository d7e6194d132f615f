package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoBean implements Serializable {
  //基本信息
  public String doctorName;
  public String doctorMajor;//医师分类
  public String affiliatedHospital;//所属医院
  /**
   * Choices for the dropdown; the chosen one is kept as text in professionalTitle.
   */
  public List<Options> professionalTitleList;//职称 下拉
  public String professionalTitle;//职称 下拉对应的值
  public String affiliatedDepartment;//所属科室
  public String photo;//头像
  //签批信息
  public String doctorProjectName;//项目名称
  public List<Options> doctorResignList;//在职状态
  public String doctorResign;//在职状态
  public String totalPatientNum;//总随访病人数
  public String issuingDrugsNum;//发药总数量
  public String meetPatientNum;//符合入组标准病人数 入组总人数
  public String recommendPatientNum;//推荐入组病人数
  public String doctorPersonalProfile;//医生简介

  //内部类
  //下拉选项内部类
  public class Options implements Serializable {
    public String option;
  }

}
