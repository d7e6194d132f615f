/*
 * Six uninitialised GlwMedical or GlwMedicalList fields, each null until assigned.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

// 白血病细胞表型再次核实
public class Medical2 {

    public GlwMedical result;
    public GlwMedical againDosage;
    public GlwMedical suggest;
    public GlwMedicalList medicalcheck;

    public GlwMedical CD34;
    public GlwMedical positon;

}
