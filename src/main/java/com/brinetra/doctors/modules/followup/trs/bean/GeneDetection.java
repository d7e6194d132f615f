/*
 * Holds a titled test answer plus nested list-valued source and method items and a single-valued
 * result item.
 */
package com.brinetra.doctors.modules.followup.trs.bean;

public class GeneDetection {
    /**EGFR基因检测
     * title : EGFR基因检测
     * value : 有
     * checkOver : {"title":"检测结果","value":"阳性","other":"无"}
     */

    public String title;
    public String value;
    public TRSItemCommonListBean checkFrom;
    public TRSItemCommonStrBean checkOver;
    public TRSItemCommonListBean checkMethod;
}
