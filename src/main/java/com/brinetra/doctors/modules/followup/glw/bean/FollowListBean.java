/*
 * Serializable patient summary with ids, name, project, demographics and contact details;
 * patientId, id and userAge are ints, and the rest are strings.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;

public class FollowListBean implements Serializable {
    public int patientId;
    public String userProjectName;
    public String username;
    public int id;
    public String date;
    public String address;  //地址
    public String userPhoto; // 头像
    public String userGender;
    public int userAge;
    public String diseaseId;
    public String mobile;
}
