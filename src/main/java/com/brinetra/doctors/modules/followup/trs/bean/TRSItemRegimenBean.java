package com.brinetra.doctors.modules.followup.trs.bean;

//"trxsNumber": {
//        "title": "方案数目",
//        "value": "一线（含新辅助治疗）",
//        "other": ""
//        },
public class TRSItemRegimenBean {
    public String title;
    public String value;
}
