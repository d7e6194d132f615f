/*
 * Holds a titled answer with a time string, a string-list drug item, and single-valued
 * mutation-type and timing items.
 */
package com.brinetra.doctors.modules.followup.trs.bean;

public class IsChemotherapy {
    /**
     * title : 是否分子靶向治疗
     * value : 是
     * time : 治疗时间
     * therapeuticDrug : {"title":"靶向药物","value":["吉非替尼","埃罗替尼","阿法替尼","第二周期(卡培他滨、替吉奥","第三周期(X线)","其它","速度点"],"other":""}
     * mutationType : {"title":"突变类型","value":"基因突变","other":""}
     */

    public String title;
    public String value;
    public String time;
    public TRSItemCommonListBean therapeuticDrug;
    public TRSItemCommonStrBean mutationType;
    public TRSItemCommonStrBean timeTRS;
}
