/*
 * Timeline entry of String fields plus an int states beside the String state.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 调阅信号圈
 */
public class TestEntrustBean {

    public String timeLine;
    public String events;   // 信息
    public String state;
    public int states;
    public String dates;    // 备注
}
