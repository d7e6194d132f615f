/*
 * Holds an int result code and a String description, nothing more.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class ReturnBean {

    public int result;
    public String desc;
}
