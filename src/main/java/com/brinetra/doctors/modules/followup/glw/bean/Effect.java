/*
 * Pairs a title string with an EffectBean that exists on every new instance.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 药物副作用相关的bean
 */

public class Effect {
    public String title;    //副作用分组的名字
    public EffectBean value = new EffectBean();    //分组中POJO
}
