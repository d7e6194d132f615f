/*
 * Plain holder for three public strings: content, report time and title.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

public class WqtFollowCtBean {

    public String content;
    public String reporttime;
    public String title;
}
