/*
 * Holds a response with an integer code, a message and a list of entries, each carrying a URL,
 * photo, timestamps, status, sort and ids.
 */
package com.brinetra.doctors.modules.message.bean;

import java.util.List;

public class AdDomain {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String url;
        public String photo;
        public String createdAt;
        public int status;
        public int sort;
        public String updatedAt;
        public String id;
        public String projectId;
    }
}
