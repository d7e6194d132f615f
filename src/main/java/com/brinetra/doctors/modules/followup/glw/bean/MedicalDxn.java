/*
 * Nine uninitialised fields of GlwMedical, GlwMedicalList, TreatmentBean, Effect and BodyAreaModel
 * types; nothing is created up front, so each starts null.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class MedicalDxn {

    public GlwMedical medicineSpecId;
    public TreatmentBean treatment;
    public GlwMedical treatmentModel;
    public Effect effect;//效果评估
    public GlwMedical diseaseReason;
    public GlwMedical isTolerance;//药物是否耐药
    public GlwMedical againDosage;
    public BodyAreaModel bodyAreaMedical;
    public GlwMedicalList medicalcheck;

}
