/*
 * Holds the type, time and value strings of one image entry, and is Serializable so it can be
 * written with Java serialization.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    public String type;
    public String time;
    public String value;
}
