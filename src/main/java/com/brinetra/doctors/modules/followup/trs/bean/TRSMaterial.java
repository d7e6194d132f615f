package com.brinetra.doctors.modules.followup.trs.bean;

/**
 * Form data where each field is one question. Single answers mostly use TRSItemCommonStrBean, so
 * title, value and other read the same way throughout; multi-choice answers such as medicalcheck
 * use TRSItemCommonListBean.
 */
public class TRSMaterial {
    /**方案数目
     * title : 方案数目
     * value : 一线（含新辅助治疗）
     * other : 无
     */

    public TRSItemRegimenBean trxsNumber;
    /**是否接受原方案继续治疗
     * title : 是否接受原方案挽救治疗
     * value : 是
     * other : 无
     */

    public TRSItemCommonStrBean isContinuedTreatment;
    /**EGFR基因检测
     * title : EGFR基因检测
     * value : 有
     * checkFrom : {"title":"检测依据","value":["手术获取病理标本","穿刺/活检获取标本","脱落细胞学获取标本","血或脑脊液"],"other":""}
     * checkOver : {"title":"检测结果","value":"阳性","other":"无"}
     * checkMethod : {"title":"检测类型","value":["蛋白检测","基因检测"],"other":""}
     */

    public GeneDetection geneDetection;
    public TRSItemEgfr egfrExamine;

    /**
     * 影像学检查 有无
     * title : 影像学检查
     */
    public TRSItemCommonStrBean imagingExamination;
    /**
     * 肺肿瘤分期
     * title : 肺肿瘤分期
     */
    public TRSItemCommonStrBean tumorStaging;
    /**
     * 病理类型 小细胞肺癌限制小细胞肺癌
     * title : 病理类型
     */
    public TRSItemCommonStrBean pathologicalType;
    /**
     * 是否吸烟史
     * title : 吸烟史
     */
    public TRSItemCommonStrBean isSmoke;
    /**
     * 体力状态评分
     * title : 体力状态评分
     */
    public TRSItemCommonStrBean physicalState;
    /**
     * 副反应
     * title : 副反应
     */
    public TRSItemCommonStrBean sideEffect;
    /**
     * 疗效评价
     * title : 疗效评价
     */
    public TRSItemCommonStrBean treatmentEffect;
    /**
     * 既往化疗方案
     * value : 是
     */

    public IsChemotherapy isChemotherapy;
    /**
     * 原方案治疗是否存在禁忌症
     * title : 是否存在禁忌症
     * value : 是
     * beginTime : 2017-1-28
     * endTime : 2017-1-30
     * other : 无
     */

    public TRSItemCommonStrBean isExistContraindication;
    /**
     * 医生是否建议挽救治疗
     * title : 医生是否建议挽救治疗
     * value : 是
     * beginTime : 2017-1-22
     * endTime : 2017-1-23
     * other : 无
     */

    public TRSItemCommonStrBean isSuggestTreatment;
    /**
     * 医学检查
     * title : 医学检查
     * other : 无
     */

    public TRSItemCommonListBean medicalcheck;
}
