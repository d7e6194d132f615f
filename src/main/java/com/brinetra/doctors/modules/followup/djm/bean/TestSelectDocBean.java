/*
 * Three String fields, pname, hospital and uname, with no logic.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

public class TestSelectDocBean {
    public String pname;
    public String hospital;
    public String uname;
}
