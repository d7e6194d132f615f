/*
 * Serializable model of a medical application record. It has many flat string fields in both
 * snake_case and camelCase, a nested CpapMedicalInfoBean, image and video attachments, and
 * uploaded-material entries. Every nested type used as a field type also implements Serializable,
 * so a whole instance can go through Java serialization as long as the lists it holds are
 * serializable too.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class Glw1Bean implements Serializable{


    /**
     * source : 1
     * CpapMedicalInfo : {"status":"1","aidTime":1,"firstDiagnoseTime":1,"totalTreatTime":1,"isonline":1,"doctorAdvice":"xxxx","reason":"wweweewweew","isConfirmedCaseQualified":1}
     */

    public String MedicalInfo;
    /**
     * MedicalInfo text exists both directly on this class and inside MedicaldetailBean.
     */
    public MedicaldetailBean Medicaldetail;
    public CpapMedicalInfoBean CpapMedicalInfo;

    /**
     * Several of its fields, such as treatStartTime, firstDiagnoseTime, totalTreatTime, isonline,
     * doctorAdvice and reason, also exist on the outer class. This class does nothing to keep the
     * two levels in step.
     */
    public static class CpapMedicalInfoBean implements Serializable {
        /**
         * status : 1
         * aidTime : 1
         * firstDiagnoseTime : 1
         * totalTreatTime : 1
         * isonline : 1
         * doctorAdvice : xxxx
         * reason : wweweewweew
         * isConfirmedCaseQualified : 1
         */

        public String status;
        public String aidTime;
        public String firstDiagnoseTime;
        public String totalTreatTime;
        public String treatStartTime;
        public String isonline;
        public String doctorAdvice;
        public String reason;
        public String isConfirmedCaseQualified;
    }


    /**
     * From here on, ids, flags and timestamps are all plain strings, so any numeric or date
     * parsing falls to the caller.
     */
    public String id;
    public String audit_time;
    public String status;
    public String applyStatus;
    public String doctor_id;
    public String created_at;
    public String input_user_id;
    public String user_id;
    public String real_doctor_id;
    public String disease_id;
    public String project_dose_id;
    public String medicine_spec_id;
    public String patient_id;
    public String place_id;
    public String ispoor;
    public String no_agree_reason;
    public String treatStartTime;
    public String hasreport;
    public String hasvideo;
    public String updated_at;
    public String dose;
    public String isface;
    public String status_time;
    public String suggesttime;
    public String change_reason;
    public String doctor_advice;
    public String source;
    public String totalTreatTime;
    public String firstDiagnoseTime;
    public String startDiagnoseTime; //初始诊断日期
    public String project_id;
    public String isonline;
    public String unit;
    public String ishasvideo;
    public String isneedface;
    public String trid;
    public String followupquestion_id;
    public String reason;
    public String box_diff_desc;
    public String suggestbox;
    public String formtime;
    public String frequency;
    public String days;
    public String apply_id;
    public String code;
    public String startDose;
    public String startDoseId;
    public String date;
    public String isspecial;
    public String proposal;
    public String period;
    public String isadjustdose;
    public String startTime;
    /**
     * Holds ImgDataBean items directly, while CtMaterialsList below wraps them in an imgData
     * field.
     */
    public List<ImgDataBean> ctMaterialsList;
    /**
     * A single video entry, unlike the image lists.
     */
    public VideoDataBean videoData;
    public String video_pic;
    public String isCTQualified;
    public String isFirstHalfYearQualified;
    public String isEightTwelveQualified;
    public String isPathologicalReportQualified;
    public String isTransferGroup;
    public String doctorAdvice;
    public List<ImgDataBean> imgData;
    public String totalTime;

    public static class MedicaldetailBean implements Serializable {
        public String MedicalInfo;
    }

    public static class MedicalMaterialsListBean implements Serializable {
        /**
         * uploadtime : 2018-01-25 19:31:46
         * pic : 6a3d530da425ea9c92f117f12fa5a26b4a16eff8.jpg
         * path : /home/upyun/tz_bucket/6a3d530da425ea9c92f117f12fa5a26b4a16eff8.jpg
         * contenttype :
         * size : 2564093
         * exname : jpg
         * uploader : 58125ddbb2738e002f9579e4
         * attachtypeId : 1
         * name : yapp_1516879903028.jpg
         * desc :
         * id : 5a693f12ffea0b410d16b563
         * businessId : 5a6921d7ffea0b410d16aa89
         * createdAt : 2018-01-25T11:31:46.983Z
         * updatedAt : 2018-01-25T11:31:46.983Z
         * category : 5
         */
        public String uploadtime;
        public String pic;
        public String path;
        public String contenttype;
        public String size;
        public String exname;
        public String uploader;
        public String attachtypeId;
        public String name;
        public String desc;
        public String id;
        public String businessId;
        public String createdAt;
        public String updatedAt;
        /**
         * category is the only int field in this bean.
         */
        public int category;
        public String reportTime;
    }

    public static class ImgDataBean implements Serializable {
        public String title;
        public String content;
        public String reporttime;
    }

    public static class VideoDataBean implements Serializable {
        public String coverUrl;
        public String imageUrl;
        public String date;
    }

    /**
     * CtMaterialsList and ConfirmedCaseFile do not implement Serializable, unlike the other nested
     * types, and neither is a field type of Glw1Bean.
     */
    public static class CtMaterialsList {
        public List<ImgDataBean> imgData;
    }

    public static class ConfirmedCaseFile {
        public List<ImgDataBean> imgData;
    }
    /**
     * Declared after the nested classes, but serialized like any other instance field.
     */
    public List<MedicalMaterialsListBean> medicalMaterialsList;

}
