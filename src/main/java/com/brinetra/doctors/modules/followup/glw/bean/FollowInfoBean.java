/*
 * Models one follow-up's details: previous and suggested doses, report, video and image
 * attachments, and option lists. It also holds a nested follow-up record with its dispensing point
 * and patient profile. No field is initialised, so every list and nested object stays null until
 * filled. Nested types are plain field holders with no behaviour, so any check or conversion
 * happens in the code that reads them.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class FollowInfoBean {

    public int isThirdMonth;
    /**
     * Resolves to the nested FollowInfoBean.FollowListBean below, not the top-level FollowListBean
     * in this package, because a member type shadows a same-package type with the same name.
     */
    public FollowListBean followList;
    public String LastSuggestDose;
    public String LastDose;
    public String lastLiverFunctionTestSheet;
    public String lastCtTime;
    public List<CheckVideoListBean> checkVideoList;
    /**
     * doseOption and option share the Option type, an int id with a display name and description.
     */
    public List<Option> doseOption;
    public List<Option> option;
    /**
     * Holds Attachment entries (name, time, url), not the LiverFunctionTestSheetListBean type
     * declared below.
     */
    public List<Attachment> LiverFunctionTestSheetList;
    public String beforeImage;
    public String beforeImageTime;
    /**
     * beforeImage and beforeImageTime describe one image, while this list holds several
     * BeforeImage pairs with the same two fields.
     */
    public List<BeforeImage> beforeImageList;
    public List<CtReportListBean> ctReportList;
    /**
     * dose, suggestDose and suggestDoseUnit are strings here, while the nested record's dose and
     * doseUnit are ints.
     */
    public String dose;
    public String suggestDose;
    public String suggestDoseUnit;

    public static class CheckVideoListBean {
        /**
         * photo : 5354d61ff77d727c516e35dc7f31b9d1786130e3.jpg
         * question : 无
         * url : 5354d61ff77d727c516e35dc7f31b9d1786130e3.mp4
         * time : 无
         */

        public String photo;
        public String question;
        public String url;
        public String time;
    }

    /**
     * time is a long here, while the other attachment types keep time as a String.
     */
    public static class CtReportListBean {
        public long time;
        public String url;
    }

    public static class LiverFunctionTestSheetListBean {
        public String time;
        public String url;
    }

    public static class Option {
        /**
         * itemId : 4
         * itemName : 0.5片/日
         * itemDescription :
         */

        public int itemId;
        public String itemName;
        public String itemDescription;
    }

    /**
     * A non-static inner class, unlike its static siblings, so an instance needs an enclosing
     * FollowInfoBean.
     */
    public class BeforeImage {
        public String beforeImage;
        public String beforeImageTime;
    }

    public static class Attachment {
        public String name;
        public String time;
        public String url;
    }

    /**
     * A static nested record of one follow-up: ids, review flags, dose data, dates, and two nested
     * beans for the dispensing point and the patient.
     */
    public static class FollowListBean {

        public int followId;//随访id
        public int patientId;//患者ID
        public int doctorId;//发起人ID
        public int projectId;
        public int isCurrent;
        public String diseaseId;
        public String diseaseName;
        /**
         * realDoctorId is a String, while doctorId above is an int.
         */
        public String realDoctorId;
        public String beginCureTime;
        public String beginCureTimeString;
        public String source;//给药医院
        public int state;//随访状态 0--未发起，1--待审核，2--已审核
        public String isOnline;//是否在线 1是 2否
        public String suggestTime;
        public String suggestTimeString;
        public String boxDiffDesc;
        /**
         * Times come in pairs: a raw long or String value plus a ...String display form, as with
         * medicineFormTime and medicineFormTimeString.
         */
        public long medicineFormTime;
        public String medicineFormTimeString;
        public String followCode;
        public String followInfo;
        public String adaptationId;
        public String adaptationName;
        public int needFace;
        public String lastGettime;
        public String lastGettimeString;
        public String getBox;
        public String suggestBox;
        public String reportTime;
        public String reportTimeString;
        public String bclcStage;
        public String ecogScore;
        public String disagreeReason;
        public String checkName;
        public String videoPic;
        public String checkVideo;
        public String checkPerson;
        public String noAgreeReason;
        /**
         * The is... flags from isAfterImaging to isRccReport are Strings, not booleans, so their
         * exact values depend on the data that fills them.
         */
        public String isAfterImaging;
        public String isAfpProof;
        public String isBeforeImaging;
        public String isDiagnoseProof;
        public String isLymphaticTransfer;
        public String isPostoperationAfp;
        public String isTumourRupture;
        public String isTumourEq;
        public String isPostoperationDsa;
        public String isConform;
        public String isCutPositive;
        public String isTumourGt;
        public String isMergerVessel;
        public String lastGetState;
        public String isHccReport;
        public String isRccReport;
        public String checkQuestion;
        public String folowHospitalName;
        public String fyTime;
        public String fyTimeString;
        /**
         * isSpecialFollow is an int, while most is... flags above are Strings.
         */
        public int isSpecialFollow;
        public long createTime;
        public long followDate;//立项日期时间戳
        public String followDateString;
        /**
         * dose and doseUnit are ints here, while suggestDose and suggestDoseUnit below are
         * strings.
         */
        public int dose;
        public int doseUnit;
        public String doseUnitString;
        public String suggestDoseUnit;
        public String suggestDoseUnitString;
        public String suggestDose;
        public String videoReport;
        public String isAdjustDose;
        public String giveupReason;
        public int pointId;
        public String isHasCt;
        public String isHasReport;
        public String ctReport;
        public String ctTime;
        public String ctTimeString;
        public int deleteFlag;
        public int isHepatectomy;
        public int isHepatitisProof;
        /**
         * Both nested beans are null until assigned.
         */
        public CpapMedPointBean cpapMedPoint;
        public CpapPatientInfoBean cpapPatientInfo;

        /**
         * Dispensing-point details; apart from createTime and deleteFlag, every field is a String,
         * including counts such as maxInventory.
         */
        public static class CpapMedPointBean {
            public int pointId;
            public String pointName;
            public String staffName;
            public String staffContact;
            public String receiveAddress;
            public String receiver;
            public String receivePhone;
            public String pointAddress;
            public String maxInventory;
            public String stosum;
            public String dbnum;
            public String charityName;
            public String pointCity;
            public String pointProvince;
            public String cityName;
            public String provinceName;
            public String recycleType;
            public String recycleTypeString;
            public String charityCode;
            public String charityId;
            public String cpapCharity;
            public String cpapProject;
            public String pointstatus;
            public String batchinfostr;
            public String setupDate;
            public String setupDateString;
            public String staffEmail;
            public String openTime;
            public String allotCode;
            public String projectNames;
            public String pointContact;
            public String pointCityName;
            public String pointProvinceName;
            public String charityNames;
            public long createTime;
            public int deleteFlag;
        }

        /**
         * Patient profile in which patientId, loginId, age and deleteFlag are ints, createTime is
         * a long, and the rest are strings.
         */
        public static class CpapPatientInfoBean {
            public int patientId;
            public String name;
            public String gender;
            public String genderString;
            public String address;
            public String isPoor;
            public String telephone;
            public String phone2;
            public String doctorId;
            public String doctorName;
            public String applyid;
            public String pointId;
            public String pointName;
            public String projectId;
            public String photoPath;
            public String photo;
            public int loginId;
            public String hosName;
            public String userState;
            public String userStateString;
            public String token;
            public String docName;
            public String diseaseId;
            public String diseaseName;
            public long createTime;
            public String createTimeString;
            public String loginName;
            public String loginDisplayName;
            public String password;
            public int deleteFlag;
            public String postAddress;
            public String beReturnTime;
            public String applytime;
            public String applytimeString;
            public String birthday;
            public String birthdayString;
            public String applyState;
            public String idcardNumber;
            public String idcardTypeString;
            public String idcardType;
            public int age;
            public String userCode;
            /**
             * Has a wildcard element type, so elements can only be read as Object without a cast.
             */
            public List<?> cpapApplys;
        }
    }

}
