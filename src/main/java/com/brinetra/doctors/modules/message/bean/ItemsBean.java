/*
 * Serializable message item with read, confirmed and reply flags, title, level, content, reply
 * text and time, send time, category, and sendee id and type, plus a nested related record;
 * MessageBean holds a list of these as its items.
 */
package com.brinetra.doctors.modules.message.bean;

import java.io.Serializable;

public class ItemsBean implements Serializable{
    public boolean isread;
    public String title;
    public int level;
    public String replyTime;
    public String replyContent;
    public String content;
    public boolean confirmed;
    public boolean reply;
    public RelatedBean related;
    public String id;
    public String projectId;
    public String sendTime;
    public int category;
    public String sendeeId;
    public int sendType;
    public int sendeeType;

    /**
     * Patient and aid details linked to a message, including msg_type, msg_flag and msg_title
     * strings and disease and aid-model ids; age and gender are ints here.
     */
    public static class RelatedBean implements Serializable {
        public String isold;
        public int age;
        public String isfirst;
        public int gender;
        public String ispoor;
        public String patientName;
        public String aidmodelName;
        public String msg_type;
        public String msg_flag;
        public String patientId;
        public String msg_title;
        public String address;
        public String helpMode;
        public String telephone;
        public String project;
        public String id;
        public String diseaseName;
        public String isAffirm;
        public String diseaseId;
        public String aidmodelId;
        public String photoUrl;
    }
}
