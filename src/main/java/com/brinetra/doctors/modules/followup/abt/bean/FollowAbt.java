/*
 * Groups three GlwMedical entries and one AbtDosage, each created empty at construction so nested
 * fields can be set without null checks.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;

public class FollowAbt {

    public GlwMedical ABTmedicalEvaluationFocus = new GlwMedical();
    public GlwMedical treatmentEffect = new GlwMedical();
    public GlwMedical physicalState = new GlwMedical();
    public AbtDosage suggestUsageDosage = new AbtDosage();
}
