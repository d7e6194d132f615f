/*
 * Describes a nested record in public fields. DjmmedicineinfoBean carries the record and its
 * CpapPatientInfoBean patient, while the outer class adds attachment lists, option lists and two
 * int flags. Attachment, SituationListBean.Attach and LiverFunctionTestSheetListBean each hold
 * url, name and time, but they are separate types, so a list of one cannot be assigned to a field
 * that expects another. No field has an initialiser, so lists and objects start null and ints
 * start at 0.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class MedicineInfoBean {

    public DjmmedicineinfoBean djmmedicineinfo;
    /**
     * These int flags sit beside ReportList and situationList, but the class never links them, so
     * a reader has to check the flag and the list separately.
     */
    public int hasReportList;
    public int hasSituationList;
    public SituationListBean situationList;
    /**
     * Unset lists are null rather than empty, so each must be null-checked before iteration; the
     * leading capital is part of the field name as declared.
     */
    public List<Attachment> ReportList;
    public List<Attachment> otherList;
    public List<Option> option;

    public List<LiverFunctionTestSheetListBean> LiverFunctionTestSheetList;
    /**
     * doseOption reuses the Option type of option, so both lists hold entries with itemId,
     * itemName and itemDescription.
     */
    public List<Option> doseOption;
    public List<Attachment> beforeImagList;
    public List<Attachment> afterImagList;

    public static class DjmmedicineinfoBean {

        public CpapPatientInfoBean cpapPatientInfo;
        public String noAgreeReason;
        /**
         * Flags in this bean mix types: isLaboratoryReport and the other is-prefixed ints are
         * compared as numbers, while isHccReport, isRccReport and isAllow are Strings.
         */
        public int isLaboratoryReport;
        public String laboratoryReportTime;
        public String isHccReport;
        public String hccReportTime;
        public String isRccReport;
        public String rccReportTime;
        public String laboratoryReport;
        public String otherReport;
        public String hccReport;
        public String rccReport;
        public String otherReportName;
        /**
         * These ids are ints and default to 0, while realDoctorId, diseaseId and adaptationId are
         * Strings and default to null.
         */
        public int patientId;
        public int infoId;
        public int applyId;
        public int doctorId;
        public int isAfterImaging;
        public int isBeforeImaging;
        public String inputType;
        /**
         * A long timestamp plus a separate String form; nothing here derives one from the other,
         * so setting one leaves the other unchanged, and beginCureTime follows the same pattern.
         */
        public long createTime;
        public String createTimeString;
        public String ctTime;
        public String ctTimeString;
        /**
         * Each int flag in this group pairs with a String detail, for example isMergerVessel with
         * mergerVessel, and the class enforces no consistency between them.
         */
        public int isCutPositive;
        public String cutPositive;
        public int isTumourRupture;
        public int isLymphaticTransfer;
        public String realDoctorId;
        public String diseaseId;
        public String diseaseName;
        public String imaging;
        public String afterImaging;
        public String beforeImaging;
        public String beforeImagingTime;
        public String doctorName;
        public String afterImagingTime;
        public int deleteFlag;
        public int state;
        public String adaptationId;
        public String adaptationName;
        public int isOnline;
        public int isConfirm;
        public int isConform;
        public int isMergerVessel;
        public String mergerVessel;
        public String lymphaticTransfer;
        public String info;
        public String inputPerson;
        public String dose;
        public int doseUnit;
        public String hepatitisProof;
        public String hepatitisProofTime;
        public String ecogScore;
        public String bclcStage;
        public String diagnoseProof;
        public String diagnoseProofTime;
        public String tumourGt;
        public String tumourEq;
        public String tumourRupture;

        public String hospitalName;
        public String disagreeReason;
        public String afpProof;        // 甲胎蛋白证明
        public String afpProofTime;
        public String isAllow;
        /**
         * pointId is an int here but a String in CpapPatientInfoBean, so copying between the two
         * needs an explicit conversion.
         */
        public int pointId;
        public String pointName;        // 服务点
        public int isPostoperationDsa;
        public String postoperationDsa;
        public int isPostoperationAfp;
        public String postoperationAfp;

        public String signaturePath; //其他信息中的签名
        public String signature;           // 电子签名地址

        public long beginCureTime;
        public String beginCureTimeString;
        public String firstTime;
        public String firstTimeString;
        public String medicineAttach;
        public String medicineOtherTime;
        public String video;


        public static class CpapPatientInfoBean {
            public int patientId;
            public String name;
            public String photo;
            public String phone2;
            public String userCode;
            public String projectId;
            public String projectName;
            public String telephone;
            public String address;
            public String birthday;
            public String gender;
            public int loginId;
            public String loginName;
            public String loginDisplayName;
            public String password;
            public String idcardType;
            public String idcardTypeString;
            public String idcardNumber;
            public String pointId;
            public String pointName;
            public String isPoor;
            public String docName;
            public String hosName;
            public String birthdayString;
            public String token;
            public String doctorId;
            public String doctorName;
            public String postAddress;
            public String photoPath;
            public String genderString;
            public String userState;
            public String userStateString;
            public long createTime;
            public String createTimeString;
            public int age;
            public String diseaseId;
            public String diseaseName;
            public String applyid;
            public String applytime;
            public String applytimeString;
            public String beReturnTime;
            public String applyState;
            public int deleteFlag;
            /**
             * The wildcard leaves the element type unknown, so elements can only be read as Object
             * unless they are cast.
             */
            public List<?> cpapApplys;
        }
    }

    public static class LiverFunctionTestSheetListBean {
        public String url;// 肝功报告
        public String name;
        public String time;
    }

    public static class SituationListBean {
        public List<Attach> afterDsa;
        public List<Attach> afterAfp;
        public List<Attach> merge;
        public List<Attach> RuptureOfLiverTumor;
        public List<Attach> PositiveSurgicalMargins;
        public List<Attach> LymphNodeMetastasis;

        public static class Attach {
            public String url;
            public String name;
            public String time;
        }
    }

    public static class Attachment {
        public String url;
        public String name;
        public String time;
    }

    /**
     * Non-static inner class: each Option holds a reference to an enclosing MedicineInfoBean and
     * cannot be constructed without one.
     */
    public class Option {
        public int itemId;
        public String itemName;
        public String itemDescription;
    }
}
