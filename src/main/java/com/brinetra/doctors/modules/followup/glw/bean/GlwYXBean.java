/*
 * Serializable medical-record model with ids and flags as strings, a nested CpapMedicalInfoBean,
 * and a list of uploaded-material records. Unlike Glw1Bean, Medicaldetail here is a plain String,
 * and the nested info bean keeps isonline and status as ints.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.List;

public class GlwYXBean implements Serializable {

    /**
     * id : 9d455b6ca6ad4008a83413fb92be1d70
     * isneedface : 0
     * ishasvideo : fKkD2wtC
     * Medicaldetail : ""
     * CpapMedicalInfo : {"id":"07103eaaeab348d8bdf6bff2c76c7b6c","aidTime":10,"startDoseId":"","projectDoseId":"","requesttime":"2017-07-05","firsttime":"2017-01-01","inputtime":"2017-07-05","firstDiagnoseTime":"2017-07-01","inputUserId":"961a6744b9204125a1fb6369ffba07a9","info":"JRWkWImu","reason":"","isonline":2,"isallow":0,"status":1,"updatedAt":"2017-09-29T02:58:55.029Z","createdAt":"2017-09-27T07:00:28.354Z"}
     * medicalMaterialsList : [{"uploadtime":"2018-01-25 19:31:46","pic":"6a3d530da425ea9c92f117f12fa5a26b4a16eff8.jpg","path":"/home/upyun/tz_bucket/6a3d530da425ea9c92f117f12fa5a26b4a16eff8.jpg","contenttype":"","size":2564093,"exname":"jpg","uploader":"58125ddbb2738e002f9579e4","attachtypeId":"1","name":"yapp_1516879903028.jpg","desc":"","id":"5a693f12ffea0b410d16b563","businessId":"5a6921d7ffea0b410d16aa89","createdAt":"2018-01-25T11:31:46.983Z","updatedAt":"2018-01-25T11:31:46.983Z","category":5}]
     * startDiagnoseTime : null
     * totalTreatTime : null
     */

    public String id;
    public String ishasvideo;
    public String isneedface;
    /**
     * A plain String here, not a nested object.
     */
    public String Medicaldetail;
    public String startDiagnoseTime;
    public String totalTreatTime;
    /**
     * Null until assigned, so readers must check before use.
     */
    public CpapMedicalInfoBean CpapMedicalInfo;
    public List<MedicalMaterialsListBean> medicalMaterialsList;

    /**
     * Dates and ids are strings; only isonline and status are ints.
     */
    public static class CpapMedicalInfoBean implements Serializable {
        /**
         * id : 07103eaaeab348d8bdf6bff2c76c7b6c
         * aidTime : 10
         * startDoseId :
         * projectDoseId :
         * requesttime : 2017-07-05
         * firsttime : 2017-01-01
         * inputtime : 2017-07-05
         * firstDiagnoseTime : 2017-07-01
         * inputUserId : 961a6744b9204125a1fb6369ffba07a9
         * info : JRWkWImu
         * reason :
         * isonline : 2
         * isallow : 0
         * status : 1
         * updatedAt : 2017-09-29T02:58:55.029Z
         * createdAt : 2017-09-27T07:00:28.354Z
         */

        public String id;
        public String aidTime;
        public String startDoseId;
        public String projectDoseId;
        public String requesttime;
        public String firsttime;
        public String inputtime;
        public String firstDiagnoseTime;
        public String inputUserId;
        public String info;
        public String reason;
        public String isallow;
        public String updatedAt;
        public String createdAt;
        /**
         * applyId is not in the sample above.
         */
        public String applyId;
        public int isonline;
        public int status;
    }

    /**
     * Has the same fields as Glw1Bean.MedicalMaterialsListBean but is a separate type, so
     * instances of one cannot be used where the other is expected.
     */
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
        /**
         * size is a String, so numeric comparison needs parsing.
         */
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
        public int category;
        public String reportTime;
    }
}
