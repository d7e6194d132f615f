/*
 * Pairs an id with a chosen dose, both strings, plus an explicit no-arg constructor.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 保存外部选择的剂量
 */

public class DoBean {
    public String id;
    public String dose;
    public DoBean(){}
}
