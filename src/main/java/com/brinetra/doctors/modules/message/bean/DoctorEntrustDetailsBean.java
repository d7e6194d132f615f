/*
 * Serializable record held entirely in strings: begin, end and total time, a name, photo and
 * hospital, project, follow-up count, status, disease and reason.
 */
package com.brinetra.doctors.modules.message.bean;

import java.io.Serializable;

public class DoctorEntrustDetailsBean implements Serializable {

    public String begintime;
    public String endtime;
    public String totalTime;
    public String name;
    public String photo;
    public String projectName;
    public String hospital;
    public String followupNum;
    public String status;
    public String diseaseName;
    public String reason;

}
