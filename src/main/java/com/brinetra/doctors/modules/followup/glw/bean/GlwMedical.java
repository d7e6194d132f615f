/*
 * Serializable title and value pair, both strings.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;

/**
 * 对单个元素的获取数据
 */

public class GlwMedical implements Serializable{
    public String title;
    public String value;
}
