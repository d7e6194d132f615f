/*
 * Serializable patient summary row with the same fields as MedicineListBean.InfoList, except that
 * diseaseId is an int here and a String there, so values do not copy across without conversion.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.io.Serializable;

public class TestPauseRecoveryBean implements Serializable {
    public String date;
    public String mobile;
    public String userGender;
    public int id;
    public int userAge;
    public int patientId;
    public int diseaseId;
    public String username;
    public String userProjectName;
    public String address;
    public String userPhoto;
}
