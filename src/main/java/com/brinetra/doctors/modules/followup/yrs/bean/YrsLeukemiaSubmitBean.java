/*
 * Carries the flat set of String values for one follow-up submission: qualification answers,
 * dates, the total time, reasons, status, orders, check items and a type.
 */
package com.brinetra.doctors.modules.followup.yrs.bean;

public class YrsLeukemiaSubmitBean {
    //1是否为确诊病例
    public String isConfirmedCaseQualified ;
    //2是否存在相关CT检查
    public String isCTQualified ;
    //3是否有视频及超声记录
    public String isVideoFileQualified ;
    //4视频不可用原因
    public String videoReason ;
    /**
     * Every field, this one included, is a String that stays null until assigned, so dates and
     * yes/no answers are held as text.
     */
    public String isface ;
    //6首次确诊日期
    public String firstDiagnoseTime ;
    //进入本中心时间
    public String treatStartTime ;
    //7 随访时间
    public String startTime ;
    //8总时间
    public String totaltime ;
    //未达标原因
    public String Reason;
    //当前身体状态
    public String medicalStatus;
    //医嘱内容
    public String physicianOrder;
    //检查项目
    public String medicalInfo;
    //11类型
    public String type;
}
