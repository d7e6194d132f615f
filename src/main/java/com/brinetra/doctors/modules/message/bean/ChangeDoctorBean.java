/*
 * Serializable record of a patient's change from an original to a new doctor, with reason, check
 * flag, date and patient details, all strings.
 */
package com.brinetra.doctors.modules.message.bean;

import java.io.Serializable;

public class ChangeDoctorBean implements Serializable{

    public String age;
    public String changeReason;
    public String ckFlag;
    public String date;
    public String gender;
    public String newDoc;
    public String originalDoc;
    public String patientName;
    public String patientPhoto;
    public String projectName;

}
