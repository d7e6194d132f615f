/*
 * Holds a list of question-and-answer entries plus an integer total. DataBean is an inner,
 * non-static class, so each instance is bound to an enclosing CommonProblemBean.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;
import java.util.List;

public class CommonProblemBean implements Serializable {

    public List<DataBean> data;
    public int totalNum;

    public class DataBean implements Serializable {
        public String id;
        public String category;
        public String question;
        public String answer;
        public String createdAt;
        public String updatedAt;
        public int client;
        public String projectId;

    }
}
