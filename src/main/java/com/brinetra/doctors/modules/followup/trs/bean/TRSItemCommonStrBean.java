package com.brinetra.doctors.modules.followup.trs.bean;

//"isContinuedTreatment": {
//        "title": "是否接受原方案挽救治疗",
//        "value": "是",
//        "other": ""
//        },
//        "isExistContraindication": {
//        "title": "是否存在禁忌症",
//        "value": "是",
//        "beginTime": "2017-1-20",
//        "endTime": "2017-1-20",
//        "other": "全身转移"
//        },
//        "isSuggestTreatment": {
//        "title": "医生是否建议治疗",
//        "value": "是",
//        "beginTime": "2017-1-20",
//        "endTime": "2017-1-20",
//        "other": "年老体迈"
//        },
//        "imagingExamination": {
//        "title": "影像学检查",
//        "value": "有",
//        "beginTime": "2017-01-20",
//        "endTime": "",
//        "other": ""
//        },
//        "tumorStaging": {
//        "title": "肺肿瘤分期",
//        "value": "",
//        "other": ""
//        },
//        "pathologicalType": {
//        "title": "病理类型",
//        "value": "",
//        "other": ""
//        },
//        "isSmoke": {
//        "title": "吸烟史",
//        "value": "",
//        "other": ""
//        },
//        "physicalState": {
//        "title": "体力状态评分",
//        "value": "1",
//        "other": ""
//        },
//        "sideEffect": {
//        "title": "副反应",
//        "value": "",
//        "other": ""
//        },
//        "treatmentEffect": {
//        "title": "疗效评价",
//        "value": "好",
//        "other": ""
//        }
public class TRSItemCommonStrBean {
    public String title;
    public String value;
    public String beginTime;
    public String endTime;
    public String other;
}
