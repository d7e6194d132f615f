/*
 * Holds a title and three separate text values for T, N and M.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

public class AbttumorStagingTNMBean {
    //阿邦特 肿瘤TNM分期
    public String title;
    public String value_T;
    public String value_N;
    public String value_M;
}
