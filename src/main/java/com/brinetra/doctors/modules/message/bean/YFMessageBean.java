/*
 * Message record whose msgTime is a long, unlike the string msgTime in Msg.
 */
package com.brinetra.doctors.modules.message.bean;

public class YFMessageBean {
    public String doctorName;
    public long msgTime;
    public String msgTitle;
    public String msgInfo;
    public String age;
    public String gender;
    public String projectId;
}
