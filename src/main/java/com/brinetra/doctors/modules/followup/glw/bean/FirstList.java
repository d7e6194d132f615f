/*
 * Four plain string fields: content, time, title and ing.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class FirstList {
    public String content;
    public String time;
    public String title;
    public String ing;
}
