package com.brinetra.doctors.modules.followup.trs.bean;

/**
 * EGFR 19del/L858R test state of project "9" (TRSMaterial.egfrExamine).
 * title : EGFR 19del/L858R 检测状态:
 * value : 是 / 否
 * checkOver : {"title":"检测结果","value":"阳性"}
 */
public class TRSItemEgfr {

    private String title;
    private String value;
    private TRSItemEgfrCheckOver checkOver;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TRSItemEgfrCheckOver getCheckOver() {
        return checkOver;
    }

    public void setCheckOver(TRSItemEgfrCheckOver checkOver) {
        this.checkOver = checkOver;
    }
}
