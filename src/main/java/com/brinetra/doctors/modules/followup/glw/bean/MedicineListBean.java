/*
 * Serializable list of patient summary rows; InfoList also implements Serializable so its elements
 * can be written. userAge and patientId are ints that default to 0.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class MedicineListBean implements Serializable {
    public List<InfoList> infoList;

    public static class InfoList implements Serializable {
        public int id;
        public String username;
        public String userGender;
        public String userPhoto;
        public int userAge;
        public String address;
        public String mobile;
        public String date;
        public String userProjectName;
        public String diseaseId;
        public int patientId;
    }
}
