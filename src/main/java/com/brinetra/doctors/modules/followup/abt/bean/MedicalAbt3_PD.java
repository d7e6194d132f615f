/*
 * Aggregates the data of one medical record. Diagnostic sources, checks and transfer sites are
 * GlwMedicalList, and the single-valued items are GlwMedical, alongside the pathological type, TNM
 * staging, an image group and two dosages. Every field is created empty at construction, so nested
 * fields can be filled directly without null checks.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;

public class MedicalAbt3_PD {

    public GlwMedicalList diagnosticSource = new GlwMedicalList();
    public GlwMedicalList medicalcheck = new GlwMedicalList();

    public AbtBeanPathologicalType pathologicalType = new AbtBeanPathologicalType();
    public GlwMedical isMetastases = new GlwMedical();
    public GlwMedicalList transferSite = new GlwMedicalList();
    public GlwMedical medicalEvaluationFocus = new GlwMedical();
    /**
     * Kept alongside medicalEvaluationFocus above as a separate object; FollowAbt declares a field
     * with the same name and type.
     */
    public GlwMedical ABTmedicalEvaluationFocus = new GlwMedical();
    public GlwMedical isLLDPatient = new GlwMedical();
    public GlwMedical isCombinedChemotherapy = new GlwMedical();
    public GlwMedical isChemotherapy = new GlwMedical();
    public GlwMedical RASGeneDetectionResults = new GlwMedical();
    public AbttumorStagingTNMBean tumorStagingTNM = new AbttumorStagingTNMBean();
    public AbtlaboratoryAndImagingBean laboratoryAndImaging = new AbtlaboratoryAndImagingBean();
    public GlwMedical treatmentEffect = new GlwMedical();
    public GlwMedical physicalState = new GlwMedical();
    public AbtDosage suggestUsageDosage = new AbtDosage();
    public AbtDosage firstUsageDosage = new AbtDosage();

    public GlwMedical contraindication = new GlwMedical();


}
