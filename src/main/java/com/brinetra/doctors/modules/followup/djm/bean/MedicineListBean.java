/*
 * Wraps a list of patient summary rows; both the wrapper and each InfoList row implement
 * Serializable, so serializing the whole bean also needs the list object itself to be
 * serializable.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.io.Serializable;
import java.util.List;

public class MedicineListBean implements Serializable {

        public List<InfoList> infoList;
        public static class InfoList implements Serializable{
            public int patientId;
            public int id;
            public String username;
            public String userPhoto;
            public int userAge;
            public String userGender;
            public String mobile;
            public String userProjectName;
            public String diseaseId;
            public String address;
            public String date;
        }
    }
