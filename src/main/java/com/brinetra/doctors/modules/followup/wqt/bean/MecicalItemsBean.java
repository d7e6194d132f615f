/*
 * Holds one labelled entry: a title paired with a single string value.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

public class MecicalItemsBean {
    public String title;
    public String value;
}
