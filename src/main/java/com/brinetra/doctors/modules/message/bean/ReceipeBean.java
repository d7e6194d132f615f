/*
 * Response with a string code and message that wraps data: a list of dispense entries, each tied
 * to a recipe id with medicine name, unit, dose, int frequency, suggestion and status; a patient
 * record with an apply id; and a tip string.
 */
package com.brinetra.doctors.modules.message.bean;

import java.util.List;

public class ReceipeBean {

    public String code;
    public String msg;

    public DataBean data;

    public static class DataBean {

        public List<DispenseListBean> dispenseList;

        public PatientInfoBean patientInfo;
        public String tipString;

        public static class DispenseListBean {
            public String id;
            public String recipeId;
            public String medicineName;
            public String unit;
            public String diseaseName;
            public String dose;
            public int frequency;
            public String suggestBox;
            public int status;
        }

        /**
         * Age and gender are ints here, while the other beans in this package hold them as
         * strings.
         */
        public static class PatientInfoBean {
            public String name;
            public String applyId;
            public int age;
            public String photo;
            public int gender;
            public String telephone;
        }
    }
}
