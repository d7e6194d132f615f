/*
 * Groups four single-value title/value entries and one title/list entry into one medical-info
 * holder with no logic.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

public class WqtMedicalInfo {
    public MecicalItemsBean isStandard;

    public MecicalItemsBean renalCellCarcinoma;
    public MecicalItemsBean treatmentEffect;
    public MecicalItemsBean againDosage;
    public MecicalItemsListBean medicalMaterials;
}
