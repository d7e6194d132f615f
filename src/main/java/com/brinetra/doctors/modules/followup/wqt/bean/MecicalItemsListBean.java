/*
 * Pairs a title with a list of string values instead of a single value.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

import java.util.List;

public class MecicalItemsListBean {
    public String title;
    public List<String> value;
}
