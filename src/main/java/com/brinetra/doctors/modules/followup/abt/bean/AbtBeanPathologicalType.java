/*
 * Holds one titled entry with two string values, used as the pathological type in MedicalAbt3_PD.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

public class AbtBeanPathologicalType {

    public String title;
    public String value;
    public String value2;
}
