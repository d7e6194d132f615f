package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 调阅 选中的 医生名称 和 单位
 */
public class TestSelectDocBean {

    /**
     * Names and hospital for display only; there is no id field.
     */
    public String uname;
    public String pname;
    public String hospital;
}
