package com.brinetra.doctors.modules.followup.trs.bean;

/**
 * Result of the EGFR test (TRSItemEgfr.checkOver).
 * title : 检测结果
 * value : 阳性 / 阴性, empty when none is picked
 */
public class TRSItemEgfrCheckOver {

    private String title;
    private String value;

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
}
