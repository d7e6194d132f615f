/*
 * Carries two plain strings, times and url, with no behaviour.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 登记卡回显bean
 */

public class DjmReportBean {
    public String times;
    public String url;
}
