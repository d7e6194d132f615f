/*
 * Patient row for starting an entrust. Unlike FollowListBean, its id and userAge are Strings and
 * it is not Serializable.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

/**
 * 发起委托病人列表的bean
 */

public class InitiateEntrustBean {
    public String  id;
    public String userGender;
    public String userProjectName;
    public String userAge;
    public String userPhoto;
    public String username;
    public String date;
}
