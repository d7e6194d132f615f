/*
 * Holds one medicine-application record as a tree of plain public fields with no behaviour. The
 * top level carries the record itself (djmmedicineinfo), a grouped attachment set (situationList),
 * two option lists and several attachment lists. The nested DjmmedicineinfoBean in turn embeds the
 * patient's profile. Nothing here validates or links values, so each field is exactly what the
 * filling code stored. Reference fields left unset stay null and int fields stay 0, so callers
 * must null-check each list before iterating and cannot tell an absent int from an explicit 0.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class MedicineInfoBean {

    public DjmmedicineinfoBean djmmedicineinfo;
    public SituationListBean situationList;
    public int hasSituationList;
    public int hasReportList;
    /**
     * option and doseOption share the Option type, and the class keeps no link between them or to
     * dose and doseUnit in the record.
     */
    public List<Option> option;
    public List<Option> doseOption;

    public List<LiverFunctionTestSheetListBean> LiverFunctionTestSheetList;
    /**
     * ReportList, afterImagList, beforeImagList and otherList all use Attachment, whose url, name
     * and time fields match LiverFunctionTestSheetListBean and SituationListBean.Attach; the three
     * are separate types, so moving an entry between those lists means copying its fields one by
     * one.
     */
    public List<Attachment> ReportList;
    public List<Attachment> afterImagList;

    public List<Attachment> beforeImagList;

    public List<Attachment> otherList;

    public static class Attachment{
        public String url;
        public String name;
        public String time;
    }

    /**
     * Option is an inner, non-static class, so constructing one needs an enclosing
     * MedicineInfoBean instance, unlike the static nested types beside it.
     */
    public class Option{
        public int itemId;
        public String itemName;
        public String itemDescription;
    }

    public static class LiverFunctionTestSheetListBean {
        public String url;
        public String name;
        public String time;
    }

    public static class SituationListBean {
        public List<Attach> RuptureOfLiverTumor;
        public List<Attach> LymphNodeMetastasis;
        public List<Attach> PositiveSurgicalMargins;
        public List<Attach> afterDsa;
        public List<Attach> afterAfp;
        /**
         * merge sits beside the five named lists, but the class never fills it from them, so it
         * holds only what was stored into it directly.
         */
        public List<Attach> merge;

        public static class Attach {
            public String url;
            public String name;
            public String time;
        }
    }

    public static class DjmmedicineinfoBean {
        public int infoId;
        public int patientId;
        public String beforeImaging;
        public String beforeImagingTime;
        public String inputType;
        public int state;
        public int isBeforeImaging;
        public int isAfterImaging;
        public int deleteFlag;
        public String tumourEq;
        public String tumourGt;
        public String tumourRupture;
        public String ecogScore;
        public int isCutPositive;
        public String isAllow;
        public int isLaboratoryReport;
        public String isHccReport;
        public String isRccReport;
        public int isMergerVessel;
        public int isLymphaticTransfer;
        public String realDoctorId;
        public String hepatitisProof;
        public String hepatitisProofTime;
        public String afpProof;
        public String afpProofTime;
        public String diagnoseProof;
        public String diagnoseProofTime;
        public String afterImaging;
        public String afterImagingTime;
        public String laboratoryReport;
        public String laboratoryReportTime;
        public String hccReport;
        public String hccReportTime;
        public String rccReport;
        public String rccReportTime;
        public String otherReport;
        public String otherReportName;
        public String mergerVessel;
        public String lymphaticTransfer;
        public String disagreeReason;
        public int isOnline;
        public String firstTime;
        public int isConfirm;
        public int isConform;
        public String signaturePath;
        /**
         * doctorId is an int here while diseaseId and realDoctorId are Strings, and
         * CpapPatientInfoBean holds doctorId as a String, so comparing ids across these types
         * needs a conversion.
         */
        public int doctorId;
        public String diseaseId;
        public String adaptationId;
        public String adaptationName;
        public int applyId;
        public String bclcStage;
        public String ctTime;
        public String ctTimeString;
        public String cutPositive;
        public String diseaseName;
        public String doctorName;
        public String dose;
        public int doseUnit;
        public String hospitalName;
        public String imaging;
        public String info;
        public String inputPerson;
        public int isPostoperationAfp;
        public int isPostoperationDsa;
        public String medicineAttach;
        public String medicineOtherTime;
        public String noAgreeReason;
        public int pointId;
        public String pointName;
        public String postoperationAfp;
        public String postoperationDsa;
        public String signature;
        public String video;

        /**
         * Times appear both as long values (beginCureTime, createTime) and as String companions
         * such as beginCureTimeString; they are independent fields, so setting one does not update
         * the other.
         */
        public long beginCureTime;
        public String beginCureTimeString;
        public String firstTimeString;
        public long createTime;
        public String createTimeString;
        public CpapPatientInfoBean cpapPatientInfo;

        public static class CpapPatientInfoBean {
            public int patientId;
            public int loginId;
            public String name;
            public String password;
            public String projectName;
            public String diseaseName;
            public String doctorName;
            public String applytimeString;
            public String beReturnTime;
            public String photo;
            public String gender;
            public String genderString;
            public String birthday;
            public String birthdayString;

            public String isPoor;
            public String idcardType;
            public String idcardTypeString;
            public String idcardNumber;
            public String telephone;
            public String postAddress;
            public String userState;
            public String userStateString;
            public long createTime;
            public String createTimeString;
            public int deleteFlag;
            public String loginName;
            public String userCode;
            public String doctorId;
            public String diseaseId;
            public String phone2;

            public String loginDisplayName;
            public String projectId;
            public String address;
            public int age;
            public String hosName;
            public String applyid;
            public String applyState;
            public String applytime;
            public String pointName;
            public String pointId;
            public String docName;
            public String photoPath;
            public String token;
            /**
             * cpapApplys is declared List<?>, so elements come back untyped and must be cast
             * before use, and nothing but null can be added to it.
             */
            public List<?> cpapApplys;
        }
    }
}
