/*
 * Shares the result, againDosage, suggest and medicalcheck fields of Medical and Medical2, and
 * adds an ImmuneBean and two GlwMedical fields; all start null.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.ImmuneBean;

/**
 * 免疫表型分型
 */
public class Medical3 {


    public GlwMedical result;
    public GlwMedical againDosage;
    public GlwMedical suggest;
    public GlwMedicalList medicalcheck;

    public ImmuneBean cdog;
    public GlwMedical kit;		/*流式或免疫组化试剂*/
    public GlwMedical positon;	/*具体免疫组化阳性率*/
}
