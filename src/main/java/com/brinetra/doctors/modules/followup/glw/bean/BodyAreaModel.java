/*
 * Titled wrapper around one BodyAreaMedical, created non-null for direct filling.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

/**
 * 身体区域的类
 */

public class BodyAreaModel {
    public String title;
    public BodyAreaMedical value = new BodyAreaMedical();
}
