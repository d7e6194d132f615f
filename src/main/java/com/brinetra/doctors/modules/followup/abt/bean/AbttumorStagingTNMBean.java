/*
 * Titled record that holds the T, N and M values as separate strings.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

public class AbttumorStagingTNMBean {

    public String title;
    public String value_T;
    public String value_N;
    public String value_M;

}
