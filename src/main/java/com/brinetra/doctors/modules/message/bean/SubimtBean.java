/*
 * Serializable submission with an id, a check flag, old- and new-doctor check times, and a related
 * patient record.
 */
package com.brinetra.doctors.modules.message.bean;

import java.io.Serializable;

public class SubimtBean implements Serializable {
    /**
     * Created eagerly so callers can set its fields without a null check.
     */
    public RelatedBean related = new RelatedBean();
    public String id;
    public String ckFlag;
    public String newdocCheckTime;
    public String olddocCheckTime;

    public static class RelatedBean implements Serializable {
        public String isold;
        public String patientName;
        public String gender;
        public String id;
        public String telephone;
        public String project;
        public String age;
        public String address;
        public String patientId;
        public String photoUrl;

    }
}
