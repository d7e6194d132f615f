/*
 * Five GlwMedical fields, each created eagerly, so a new Treatment has no null entry until a field
 * is reassigned.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class Treatment {
    public GlwMedical imatinib = new GlwMedical(); // 伊马替尼-初始剂量
    public GlwMedical TKI = new GlwMedical();//伊马替尼-调整后的剂量
    public GlwMedical NoTKI = new GlwMedical();//无TKI使用史
    public GlwMedical BMT = new GlwMedical();//骨髓移植
    public GlwMedical other = new GlwMedical();//其它
}
