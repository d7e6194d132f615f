/*
 * Result holder with status, tip and office flag as strings, plus a list of FirstList progress
 * entries.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class DoctorEntrustBean {
    public String status;   //状态（success=操作成功，error=操作失败）
    public String tip;  //模拟弹窗信息
    public String hasOffice;    //是否拥有项目办（true=有，false=没有）
    public List<FirstList> listData; //当前委托进度
}
