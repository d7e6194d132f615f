/*
 * One timeline entry whose text state and int states are kept independently.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

public class TestEntrustBean {
    public String timeLine;
    public String dates;
    public String state;
    public String events;
    public int states;
}
