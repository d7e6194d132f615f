/*
 * Serializable row with the same field names as MedicineListBean.InfoList, except that diseaseId
 * is an int here and a String there.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;

/**
 * 停止 恢复处方 list item bean
 */
public class TestPauseRecoveryBean implements Serializable {

    public int id;
    public String username;
    public String userGender;
    public String userPhoto;
    public int userAge;
    public String address;
    public String mobile;
    public String date;
    public String userProjectName;
    public int diseaseId;
    public int patientId;
}
