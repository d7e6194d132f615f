/*
 * Plain data holder for one record-review request entry: public String fields only, with no logic
 * or validation.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 发起调阅
 */
public class InitiateEntrustBean {

    public String id;
    public String userPhoto;
    public String username;
    public String userGender;
    public String userAge;
    public String userProjectName;
    public String date; // 提交调阅时间
}
