/*
 * Holds the follow-up detail: the current follow record with its drug point and patient, dose
 * values, choice lists, earlier images, check videos, CT reports and liver test sheets. Its Option
 * type also feeds SelectReasonAdapter, which shows each option's itemName. Fields are plain data
 * with no logic. Similar values differ in type from class to class, so reads must match each
 * declared type.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class FollowInfoBean {

    /**
     * A single record, despite the name; this nested FollowListBean is not the top-level
     * FollowListBean class of this package.
     */
    public FollowListBean followList;
    /**
     * LastDose, LastSuggestDose and LiverFunctionTestSheetList start with a capital letter, unlike
     * the other fields, so any name-based mapping must use that exact case.
     */
    public String LastDose;
    public int isThirdMonth;
    public String suggestDoseUnit;
    public String beforeImageTime;
    /**
     * dose is a String here but an int in the nested follow record.
     */
    public String dose;
    public String suggestDose;
    public String LastSuggestDose;
    public String lastCtTime;
    public String beforeImage;
    /**
     * option and doseOption share the Option type, so both can be shown through the same adapter.
     */
    public List<Option> option;
    public List<Option> doseOption;
    public List<BeforeImage> beforeImageList;
    public List<CheckVideoListBean> checkVideoList;
    public List<CtReportListBean> ctReportList;
    /**
     * Entries are of the Attachment type, which adds a name to time and url.
     */
    public List<Attachment> LiverFunctionTestSheetList;
    public String lastLiverFunctionTestSheet;


    public static class FollowListBean {

        public String adaptationId;
        public String adaptationName;
        public String bclcStage;
        public String beginCureTime;
        public String beginCureTimeString;
        public String boxDiffDesc;
        public String checkName;
        public String checkPerson;
        public String checkQuestion;
        public String checkVideo;
        /**
         * Nested objects for the drug point and the patient of this follow record.
         */
        public CpapMedPointBean cpapMedPoint;
        public CpapPatientInfoBean cpapPatientInfo;
        /**
         * createTime, followDate and medicineFormTime are longs, while ctTime, fyTime, reportTime
         * and suggestTime are Strings.
         */
        public long createTime;
        public String ctReport;
        public String ctTime;
        public String ctTimeString;
        public int deleteFlag;
        public String disagreeReason;
        public String diseaseId;
        public String diseaseName;
        public int doctorId;
        /**
         * dose and doseUnit are ints, while suggestDose and suggestDoseUnit are Strings;
         * doseUnitString is a String companion of doseUnit.
         */
        public int dose;
        public int doseUnit;
        public String doseUnitString;
        public String ecogScore;
        public String followCode;
        public long followDate;
        public String followDateString;
        public int followId;
        public String followInfo;
        public String folowHospitalName;
        public String fyTime;
        public String fyTimeString;
        public String getBox;
        public String giveupReason;
        /**
         * Most is* fields are Strings, but isCurrent, isHepatectomy, isHepatitisProof and
         * isSpecialFollow are ints, so checks must compare each by its own type.
         */
        public String isAdjustDose;
        public String isAfpProof;
        public String isAfterImaging;
        public String isBeforeImaging;
        public String isConform;
        public int isCurrent;
        public String isCutPositive;
        public String isDiagnoseProof;
        public String isHasCt;
        public String isHasReport;
        public String isHccReport;
        public int isHepatectomy;
        public int isHepatitisProof;
        public String isLymphaticTransfer;
        public String isMergerVessel;
        public String isOnline;
        public String isPostoperationAfp;
        public String isPostoperationDsa;
        public String isRccReport;
        public int isSpecialFollow;
        public String isTumourEq;
        public String isTumourGt;
        public String isTumourRupture;
        public String lastGetState;
        public String lastGettime;
        public String lastGettimeString;
        public long medicineFormTime;
        public String medicineFormTimeString;
        public int needFace;
        public String noAgreeReason;
        public int patientId;
        public int pointId;
        public int projectId;
        public String realDoctorId;
        public String reportTime;
        public String reportTimeString;
        public String source;
        public int state;
        public String suggestBox;
        public String suggestDose;
        public String suggestDoseUnit;
        public String suggestDoseUnitString;
        public String suggestTime;
        public String suggestTimeString;
        public String videoPic;
        public String videoReport;


        /**
         * Drug point record. Nearly every field is a String; only deleteFlag and pointId are ints,
         * and createTime is a long.
         */
        public static class CpapMedPointBean {

            public int deleteFlag;
            public String pointCity;
            public String staffEmail;
            public String charityId;
            public String pointContact;
            public String charityName;
            public String charityNames;
            public String maxInventory;
            public String cityName;
            public String pointAddress;
            public String pointProvince;
            public String stosum;
            public String pointstatus;
            public String staffContact;
            public String dbnum;
            public String receiver;
            public String staffName;
            public String receivePhone;
            public String cpapProject;
            public String charityCode;
            public String setupDateString;
            public String openTime;
            public String batchinfostr;
            public String allotCode;
            public String provinceName;
            public String setupDate;
            public int pointId;
            public String recycleType;
            public String pointName;
            public String recycleTypeString;
            public long createTime;
            public String receiveAddress;
            public String projectNames;
            public String cpapCharity;
            public String pointCityName;
            public String pointProvinceName;

        }

        /**
         * Patient record attached to the follow. Ids such as doctorId, pointId and projectId are
         * Strings here, while loginId and patientId are ints.
         */
        public static class CpapPatientInfoBean {

            public String address;
            public int age;
            public String applyState;
            public String applyid;
            public String applytime;
            public String applytimeString;
            public String beReturnTime;
            public String birthday;
            public String birthdayString;
            /**
             * The element type is unspecified, so each entry has to be cast before use.
             */
            public List<?> cpapApplys;
            public long createTime;
            public String createTimeString;
            public int deleteFlag;
            public String diseaseId;
            public String diseaseName;
            public String docName;
            public String doctorId;
            public String doctorName;
            public String gender;
            public String genderString;
            public String hosName;
            public String idcardNumber;
            public String idcardType;
            public String idcardTypeString;
            public String isPoor;
            public String loginDisplayName;
            public int loginId;
            public String loginName;
            public String name;
            public String password;
            public int patientId;
            public String phone2;
            public String photo;
            public String photoPath;
            public String pointId;
            public String pointName;
            public String postAddress;
            public String projectId;
            public String telephone;
            public String token;
            public String userCode;
            public String userState;
            public String userStateString;
        }
    }

    /**
     * One selectable choice; SelectReasonAdapter shows itemName, and itemId is an int.
     */
    public static class Option {

        public int itemId;
        public String itemName;
        public String itemDescription;
    }

    /**
     * time is a String here, while CtReportListBean keeps its time as a long.
     */
    public static class CheckVideoListBean {

        public String time;
        public String question;
        public String photo;
        public String url;
    }

    public static class CtReportListBean {

        public long time;
        public String url;
    }

    /**
     * Non-static inner class, so building one with new needs a FollowInfoBean instance.
     */
    public class BeforeImage {
        public String beforeImage;
        public String beforeImageTime;
    }

    public static class LiverFunctionTestSheetListBean {

        public String time;
        public String url;
    }

    /**
     * Used for the LiverFunctionTestSheetList entries; each holds time, url and name as strings.
     */
    public static class Attachment {
        public String time;
        public String url;
        public String name;
    }
}
