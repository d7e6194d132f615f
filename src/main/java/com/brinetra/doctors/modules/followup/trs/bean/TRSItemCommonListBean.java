/*
 * A titled answer with a string-list value and one free-text field.
 */
package com.brinetra.doctors.modules.followup.trs.bean;

import java.util.List;

public class TRSItemCommonListBean {
    public String title;
    public List<String> value;
    public String other;
}
