package com.brinetra.doctors.utils;

/**
 * Answer of getVersionUpdate. isforced "1" means the update is forced.
 */
public class VersionUpdateBean {

    public String name;
    public String isforced;
    public String downloadurl;
    public MessageBean message;

    public static class MessageBean {
        public String message;
    }
}
