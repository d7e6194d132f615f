/*
 * Aggregates GlwMedical and GlwMedicalList values plus one DNABean from another package; no field
 * is initialised, so each starts null until assigned.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.DNABean;

/**
 * 白血病细胞形态学再次核实
 */
public class Medical {

    public GlwMedicalList proof;
    public GlwMedical result;
    public GlwMedical againDosage;
    public GlwMedical suggest;
    public GlwMedicalList medicalcheck;

    public DNABean proofAgain;      // DNA库再次核实
    public GlwMedical fusionKinase;  // 融合基因或激酶突变结果离
    public GlwMedicalList diseaseReason;       //病例不符合原因

}
