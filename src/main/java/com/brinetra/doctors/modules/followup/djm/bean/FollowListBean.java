/*
 * Row record for the follow-up list, holding the patient id, user details, contact data and a date
 * string. It is Serializable, so it can be put in an Intent or Bundle.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.io.Serializable;

/**
 * 随访列表的Bean
 */

public class FollowListBean implements Serializable{
    public int id;
    public String userGender;
    public String userProjectName;
    public int userAge;
    public String userPhoto;
    public String address;
    public String mobile;
    public String username;
    public String date;
    public int patientId;
    public String diseaseId;
}
