/*
 * Holds one follow-up form: latest and suggested doses, lists of image attachments for
 * liver-function sheets, AFP and CT reports and check videos, a doctor comment, and a nested
 * FollowListBean with the form's detail. FollowListBean in turn nests a medicine point record
 * (CpapMedPointBean) and a patient record (CpapPatientInfoBean). Attachment is the shared item
 * type for every image list, including the patient's cpapApplys. All members are public fields
 * with no logic.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.util.List;

public class FollowTable {

    public String LastDose;
    /**
     * Compile-time constants 1 and 0; nothing in this class compares against them.
     */
    public static final int CHECK_OKAY = 1;
    public static final int CHECK_FAILD = 0;
    public String LastSuggestDose;
    public String suggestDose;
    public String lastLiverFunctionTestSheet;
    /**
     * Each list field starts as null until it is assigned, so callers must check for null before
     * iterating.
     */
    public List<Attachment> LiverFunctionTestSheetList;
    public List<Attachment> afpList;
    public String lastCtTime;
    public List<Attachment> ctReportList;
    public List<Attachment> checkVideoList;
    public String doctorComment;
    /**
     * Holds the form detail; it is null until assigned.
     */
    public FollowListBean followList;

    public static class FollowListBean {

        public CpapMedPointBean cpapMedPoint;
        public CpapPatientInfoBean cpapPatientInfo;
        public int deleteFlag;
        public int doctorId;
        public int diseaseId;
        /**
         * A long, while most other times here are Strings; several values also come in pairs, such
         * as reportTime and reportTimeString, where each member is set on its own.
         */
        public long createTime;
        public String videoReport;//视频报告
        public int pointId;
        public String isRccReport;//肝硬化
        public String bclcStage;//BCLC分期
        /**
         * Kept as a String, so the codes must be compared as text, for example
         * "1".equals(isOnline), not as numbers.
         */
        public String isOnline;//是否在线建议[1:在线建议；2：酌情；3：面诊]
        public String source;//建议来源[1：医院复查；2：家属反馈；3：视频报告；4：其他；5：系统自动生成]
        public String suggestDose;//建议药物
        public String reportTime;//复查日期
        public String suggestDoseUnitString;//建议药物单位
        public String suggestTime;//建议时间
        public String suggestTimeString;
        public String followInfo;//项目下的PF等信息
        public String ctTime;// CT检查日期
        public String isAfterImaging;// 影像学治疗方式:是否进行过影像学干预治疗[1:是；0：否]
        /**
         * To get separate paths, split on ","; a single path has no comma.
         */
        public String checkVideo;// 检查视频（多图路径之间以,分割）
        /**
         * An int flag, unlike the String yes/no flags around it.
         */
        public int isHasVideo;// 是否上传视频
        public String isAfpProof;// 酶指标:本次LFT确证升高的AFP指标
        public String isMergerVessel;// 门静脉癌栓:是否合并门静脉癌栓
        public String videoPic;// 视频封面
        public String disagreeReason;// 拒绝理由
        /**
         * The yes/no flags in this group are Strings holding "1" or "0", so test them with
         * "1".equals(...); a null value is simply false under that test.
         */
        public String isLymphaticTransfer;// 淋巴结转移:是否有淋巴结转移[1:是；0：否]
        public String folowHospitalName;// 复查医院名称
        public String isTumourGt;// 瘤体:肿瘤直径大于5cm[1:是；0：否]
        public String followDateString;// 项目加入日期
        public String isPostoperationAfp;
        public String lastGettimeString;// 最后发药时间
        public String adaptationId;// 表现状态
        public String isHepatitisProof;// 酶指标:本次LFT确证存在转氨酶异常增高[1:是；0：否]
        /**
         * A long, separate from medicineFormTimeString; neither is derived from the other here.
         */
        public long medicineFormTime;// 发药日期
        public String fyTime;
        public String isCutPositive;// 手术切缘:手术切缘是否阳性[1:是；0：否]
        public String isPostoperationDsa;
        public String ecogScore;// ECOG评分
        public String isHccReport;// 肝癌
        public String beginCureTimeString;// 开始用药日期
        public String fyTimeString;// 可复购时间
        public String getBox;// 发放盒数
        public String ctTimeString;// CT检查日期
        public String isAdjustDose;// 是否调整药量
        /**
         * An int, so 1 and 2 are compared numerically.
         */
        public int isCurrent;// 1:在线 2:当前用户的随访
        public int isConform;
        public String doseUnit;// 药物编码
        public String doseUnitString;
        public String adaptationName;// 表现状态
        public String reportTimeString;// 复查日期
        public String isDiagnoseProof;// 确诊证据:是否已经手术病理/细针穿刺活检证实诊断[1:是；0：否]
        /**
         * isSpecialFollow, isHasCt and isHasReport are ints, unlike the String flags in this
         * class.
         */
        public int isSpecialFollow;// 是否特殊随访单
        public int followId;// 随访单ID
        public String isTumourRupture;// 瘤体:瘤体是否破裂[1:是；0：否]
        public String beginCureTime;// 开始用药时间
        public String diseaseName;// 病症
        public String isBeforeImaging;// 影像学治疗方式:是否进行过影像学干预治疗[1:是；0：否]
        /**
         * projectId, doctorId and diseaseId are ints here but Strings in CpapPatientInfoBean, so
         * matching them needs a conversion.
         */
        public int projectId;// 项目ID
        public String isTumourEq;//  [1:是；0：否]
        public int state;
        public String suggestBox;// 建议盒数
        public String giveupReason;//放弃理由
        public String medicineFormTimeString;
        public String realDoctorId;
        public String noAgreeReason;
        public String dose;
        public String checkPerson;
        public String checkQuestion;
        public int isHasCt;// 是否要上传CT
        public String checkName;
        public int isHasReport;// 是否要上传复查单
        public String boxDiffDesc;
        public String ctReport;
        public int patientId;

        /**
         * Medicine point record; pointId is an int while pointProvince and pointCity are Strings.
         */
        public static class CpapMedPointBean {

            public String stosum;
            public String pointProvinceName;
            public long createTime;
            public String charityName;
            public String charityCode;
            public String charityId;
            public String maxInventory;
            public String recycleType;
            public String pointCityName;
            public String openTime;
            public String pointProvince;
            public String batchinfostr;
            public String cpapProject;
            public String projectNames;
            public String pointName;
            public String charityNames;
            public String cpapCharity;
            public String dbnum;
            public String pointAddress;
            public String pointstatus;
            public String recycleTypeString;
            public int pointId;
            public String pointCity;
            public String pointContact;
            /**
             * Int flag with a default of 0 when unset.
             */
            public int deleteFlag;
            public String receiver;
            public String provinceName;
            public String cityName;
            public String receivePhone;
            public String setupDate;
            public String setupDateString;
            public String staffName;
            public String staffContact;
            public String staffEmail;
            public String receiveAddress;
            public String allotCode;
        }

        /**
         * Patient record; patientId and age are ints, and the ids doctorId, diseaseId and
         * projectId are Strings.
         */
        public static class CpapPatientInfoBean {

            public String userState;
            public String applyid;
            public String applyState;
            public String photo;
            public String gender;
            public String genderString;
            public String postAddress;
            public String idcardType;
            /**
             * A long, alongside createTimeString, which is set on its own.
             */
            public long createTime;
            public int deleteFlag;
            public int loginId;
            public String diseaseId;
            public String doctorName;
            public String isPoor;
            public String password;
            public String applytime;
            public String loginDisplayName;
            public String pointName;
            public int age;
            public String name;
            public int patientId;
            public String pointId;
            public String hosName;
            public String phone2;
            public String loginName;
            public String diseaseName;
            public String doctorId;
            public String token;
            public String photoPath;
            public String userStateString;
            public String address;
            public String idcardTypeString;
            public String userCode;
            public String idcardNumber;
            public String birthday;
            public String birthdayString;
            public String applytimeString;
            public String docName;
            public String telephone;
            public String projectId;
            public String beReturnTime;
            public String createTimeString;
            /**
             * Reuses FollowTable.Attachment, so its items have the same four string fields as the
             * form's image lists.
             */
            public List<Attachment> cpapApplys;
        }
    }

    /**
     * Static nested class, so it can be created without a FollowTable instance.
     */
    public static class Attachment {
        /* 上传图片的属性 */

        public String photo;
        /**
         * Every field here is a plain string and can be null.
         */
        public String url;
        public String question;
        public String time;
    }
}
