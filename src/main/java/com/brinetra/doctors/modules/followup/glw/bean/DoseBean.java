/*
 * Wraps a list of dose strings that stays null until assigned.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class DoseBean {
    public List<String> data;
    public DoseBean(){}
}
