package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 调阅记录 fragment 的 list item
 */
public class TestEntrustRecordBean {

    /**
     * Every time and duration is kept as display text, not parsed.
     */
    public String tdate; /*调阅时间*/
    public String tendTime;/*结束时间*/
    public String tnames;/*调阅医生姓名*/
    public String treason;/*调阅原因*/
    public String tstartTime;/*开始时间*/
    public String tstate;/*调阅状态*/
    public String ttotalTime;/*调阅总时长*/
}
