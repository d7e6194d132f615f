/*
 * Serializable pair of a body area and its weight, both strings.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;

/**
 * 身体部位的化疗方案中继承的Bean
 */

public class BodyAreaMedical implements Serializable{
    public String area;
    public String weight;
}
