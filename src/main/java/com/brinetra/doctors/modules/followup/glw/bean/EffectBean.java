/*
 * Four GlwMedical entries, each created at construction, so their title and value can be set
 * without null checks.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 药物副作用中继承的bean
 */

public class EffectBean {
    public GlwMedical HR = new GlwMedical();    //腹泻
    public GlwMedical CyR = new GlwMedical();   //皮疹
    public GlwMedical MR = new GlwMedical();   //脑部神经系统
    public GlwMedical PD = new GlwMedical();   //疲倦无力
}
