package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response holder for one medical record view. Field names repeat the sample keys letter for
 * letter, including the leading capitals of ReportList and LiverFunctionTestSheetList, so renaming
 * a field detaches it from its key.
 */
public class LookMedicalBean implements Serializable {
  /**
   * afterImagList : []
   * beforeImagList : []
   * otherList : []
   * ReportList : []
   * situationList : {"PositiveSurgicalMargins":[],"RuptureOfLiverTumor":[],"LymphNodeMetastasis":[],"merge":[],"afterDsa":[],"afterAfp":[]}
   * djmmedicineinfo : {"nextReviewTiem":0,"reviewOtherTime":null,"laboratoryReportTime":null,"diseaseId":749,"diseaseName":"恶性新生物病","patientId":203,"applyId":203,"pointId":32,"pointName":"学会","afterImaging":null,"beforeImaging":null,"medicineOtherTime":null,"otherReport":null,"otherReportName":null,"laboratoryReport":null,"imaging":null,"isAllow":"0","inputType":"0","adaptationId":62,"adaptationName":"RCC","reason":null,"rccReport":null,"hccReport":null,"dose":null,"doseUnit":0,"doseUnitString":null,"inputPerson":0,"signaturePath":"medicineSignature/2018-08-28/1a204ab4e9b341eb84eb2885b1e99cb7.png","infoId":0,"bclcStage":"(null)","info":"(null)","isConfirm":0,"isMergerVessel":0,"mergerVessel":null,"lymphaticTransfer":null,"isLymphaticTransfer":0,"cutPositive":null,"isCutPositive":0,"tumourRupture":null,"isTumourRupture":0,"isRccReport":0,"rccReportTime":null,"isPostoperationDsa":0,"postoperationDsa":null,"isPostoperationAfp":0,"postoperationAfp":null,"disagreeReason":null,"noAgreeReason":null,"isConform":0,"id":97,"createBy":"24","createTime":1535446434000,"updateBy":null,"updateTime":1535446435000,"remark":null,"deleteFlag":0,"patient":null,"diseaseType":null,"tumourGt":5,"tumourEq":3,"hospitalName":null,"isHccReport":1,"isBeforeImaging":0,"beforeImagingTime":null,"isAfterImaging":0,"afterImagingTime":null,"isLaboratoryReport":0,"afpProof":null,"hepatitisProof":null,"diagnoseProofTime":null,"diagnoseProof":null,"afpProofTime":null,"hepatitisProofTime":null,"inputTypeString":null,"beginCureTimeString":null,"beginCureTime":0,"video":null,"firstTimeString":null,"firstTime":0,"createTimeString":null,"origin":null,"ecogScore":null,"ctTimeString":null,"ctTime":0,"realDoctorId":null,"state":0,"hccReportTime":null,"isOnline":0,"applyObject":null,"doctorId":19,"signatureObject":null,"djmMedicineImgs":null}
   * hasReportList : 2
   * hasSituationList : 2
   * LiverFunctionTestSheetList : [{"name":"23232.png","time":"2018年8月28日"}]
   */

  public SituationListBean situationList;
  public DjmmedicineinfoBean djmmedicineinfo;
  /**
   * Plain ints. The sample sends 2 for both, and an absent key leaves the Java default of 0.
   */
  public int hasReportList;
  public int hasSituationList;
  /**
   * These lists have no initial value, so a key missing from the payload leaves null rather than
   * an empty list. Check for both before iterating.
   */
  public List<Attachment> afterImagList;
  public List<Attachment> beforeImagList;
  public List<Attachment> otherList;
  public List<Attachment> ReportList;
  public List<Attachment> LiverFunctionTestSheetList;

  /**
   * Shared entry type for every attachment list. Entries fill only some fields: the liver-function
   * sample carries name and time only, leaving url and videoPic null. time is a display date
   * string, not epoch milliseconds.
   */
  public static class Attachment {
    public String url;
    public String name;
    public String time;
    public String videoPic;
  }

  /**
   * One attachment list per situation key in the sample, with the same names, including the
   * lowercase merge, afterDsa and afterAfp.
   */
  public static class SituationListBean {
    public List<Attachment> PositiveSurgicalMargins;
    public List<Attachment> RuptureOfLiverTumor;
    public List<Attachment> LymphNodeMetastasis;
    public List<Attachment> merge;
    public List<Attachment> afterDsa;
    public List<Attachment> afterAfp;
  }

  /**
   * Record detail. Sample keys with no matching field here, such as id, updateTime and
   * nextReviewTiem, are not held. Most flags named is... are ints where the sample shows 0 or 1.
   */
  public static class DjmmedicineinfoBean {
    /**
      nextReviewTiem : 0
     reviewOtherTime : null
     laboratoryReportTime : null
     diseaseId : 749
     diseaseName : 恶性新生物病
     patientId : 203
     applyId : 203
     pointId : 32
     pointName : 学会
     afterImaging : null
     beforeImaging : null
     medicineOtherTime : null
     otherReport : null
     otherReportName : null
     laboratoryReport : null
     imaging : null
     isAllow : 0
     inputType : 0
     adaptationId : 62
     adaptationName : RCC
     reason : null
     rccReport : null
     hccReport : null
     dose : null
     doseUnit : 0
     doseUnitString : null
     inputPerson : 0
     signaturePath : medicineSignature/2018-08-28/1a204ab4e9b341eb84eb2885b1e99cb7.png
     infoId : 0
     bclcStage : (null)
     info : (null)
     isConfirm : 0
     isMergerVessel : 0
     mergerVessel : null
     lymphaticTransfer : null
     isLymphaticTransfer : 0
     cutPositive : null
     isCutPositive : 0
     tumourRupture : null
     isTumourRupture : 0
     isRccReport : 0
     rccReportTime : null
     isPostoperationDsa : 0
     postoperationDsa : null
     isPostoperationAfp : 0
     postoperationAfp : null
     disagreeReason : null
     noAgreeReason : null
     isConform : 0
     id : 97
     createBy : 24
     createTime : 1535446434000
     updateBy : null
     updateTime : 1535446435000
     remark : null
     deleteFlag : 0
     patient : null
     diseaseType : null
     tumourGt : 5
     tumourEq : 3
     hospitalName : null
     isHccReport : 1
     isBeforeImaging : 0
     beforeImagingTime : null
     isAfterImaging : 0
     afterImagingTime : null
     isLaboratoryReport : 0
     afpProof : null
     hepatitisProof : null
     diagnoseProofTime : null
     diagnoseProof : null
     afpProofTime : null
     hepatitisProofTime : null
     inputTypeString : null
     beginCureTimeString : null
     beginCureTime : 0
     video : null
     firstTimeString : null
     firstTime : 0
     createTimeString : null
     origin : null
     ecogScore : null
     ctTimeString : null
     ctTime : 0
     realDoctorId : null
     state : 0
     hccReportTime : null
     isOnline : 0
     applyObject : null
     doctorId : 19
     signatureObject : null
     djmMedicineImgs : null
     * */
    public String laboratoryReportTime;
    public int diseaseId;
    public String diseaseName;
    public int patientId;
    public int applyId;
    public int pointId;
    public String pointName;
    public String afterImaging;
    public String beforeImaging;
    public String medicineOtherTime;
    public String otherReport;
    public String otherReportName;
    public String laboratoryReport;
    public String imaging;
    /**
     * isAllow and inputType arrive quoted ("0") and stay strings, so compare them with "0", not 0.
     */
    public String isAllow;
    public String inputType;
    public int adaptationId;
    public String adaptationName;
    /**
     * Holds a nested NoAgreeReason object rather than text. The sample sends null, so read it only
     * after a null check.
     */
    public NoAgreeReason reason;
    public String rccReport;
    public String hccReport;
    public String dose;
    public int doseUnit;
    public String doseUnitString;
    public String inputPerson;
    public String signature;
    /**
     * Relative path under a medicineSignature folder, with no host part.
     */
    public String signaturePath;
    public int infoId;
    /**
     * The sample sends the literal text "(null)" here and in info, so a plain null check does not
     * detect an empty value.
     */
    public String bclcStage;
    public String info;
    public int isConfirm;
    public int isMergerVessel;
    public String mergerVessel;
    public String lymphaticTransfer;
    public int isLymphaticTransfer;
    public String cutPositive;
    public int isCutPositive;
    public String tumourRupture;
    public int isTumourRupture;
    public int isRccReport;
    public String rccReportTime;
    public int isPostoperationDsa;
    public String postoperationDsa;
    public int isPostoperationAfp;
    public String postoperationAfp;
    public String disagreeReason;
    public String noAgreeReason;
    public int isConform;
    /**
     * Epoch milliseconds. The sample value 1535446434000 is far above the int limit of 2147483647,
     * hence long.
     */
    public long createTime;
    public int deleteFlag;
    public int tumourGt;
    public int tumourEq;
    public String hospitalName;
    public int isHccReport;
    public int isBeforeImaging;
    public String beforeImagingTime;
    public int isAfterImaging;
    public String afterImagingTime;
    public int isLaboratoryReport;
    public String afpProof;
    public String hepatitisProof;
    public String diagnoseProofTime;
    public String diagnoseProof;
    public String afpProofTime;
    public String hepatitisProofTime;
    public String beginCureTimeString;
    public long beginCureTime;
    public String video;
    public String firstTimeString;
    public String firstTime;
    public String createTimeString;
    public String ecogScore;
    public String ctTimeString;
    public String ctTime;
    public String realDoctorId;
    public int state;
    public String hccReportTime;
    public int isOnline;
    public int doctorId;
    public String doctorName;
    public String medicineAttach;

    /**
     * Object field with no initial value, so it is null when the payload omits it.
     */
    public CpapPatientInfoBean cpapPatientInfo;

    /**
     * Patient record. Most ids and codes are strings here, while loginId, patientId and age are
     * int.
     */
    public static class CpapPatientInfoBean {
      /**
       * password : xxxx_xxxx_5583
       * phone2 : xxxxxxxxx
       * type : application
       * cpapApplys : []
       * gender : 0
       * pointName :
       * pointId : xxxx
       * doctorId : xxxx
       * beReturnTime :
       * doctorName : xxxxxxx
       * age : 40
       * userCode :
       * creator : null
       * createTime : 1530603227000
       * remark : null
       * deleteFlag : 0
       * projectName : xxxx
       * telephone : xxxxxxxxx
       * address : xxxxxxxxx
       * birthday : 1978-07-19T00:00:00.000Z
       * loginId : 4971
       * loginDisplayName : xxxx
       * name : xxxx
       * photo :
       * hosName : xxxxxxx
       * loginName : xxxx_xxxx_5583
       * idcardType : 1
       * diseaseId : xxxx
       * updateTime : null
       * postAddress : xxxxxxx
       * isPoor : 1
       * projectId : xxxx
       * userStateString : 启用状态
       * applytime : 1530603227000
       * applyState : w
       * patientId : xxxx
       * birthdayString : 1978/7/19 0:00:00
       * updateBy : null
       * diseaseName : 慢性骨性关节病
       * userState : 0
       * applyid : A2xxxx
       * idcardTypeString : 身份证
       * createTimeString : 2018/7/3 10:00:27
       * updateTimeString : null
       * applytimeString : 2018/7/3 10:00:27
       * createBy : xxxx_xxxx_5583
       * docName : xxxxxxx
       * genderString : 男
       */

      public String password;
      public String phone2;
      public String gender;
      public String pointName;
      public String pointId;
      public String doctorId;
      public String beReturnTime;
      public String doctorName;
      public int age;
      public String userCode;
      /**
       * Epoch milliseconds, 1530603227000 in the sample, so long is required.
       */
      public long createTime;
      public int deleteFlag;
      public String projectName;
      public String token;
      public String telephone;
      public String address;
      /**
       * ISO timestamp text. birthdayString carries a separate display form of the same date.
       */
      public String birthday;
      public int loginId;
      public String loginDisplayName;
      public String photoPath;
      public String name;
      public String photo;
      public String hosName;
      public String loginName;
      public String idcardType;
      public String diseaseId;
      public String postAddress;
      public String isPoor;
      public String projectId;
      public String userStateString;
      public String applytime;
      public String applyState;
      public int patientId;
      public String birthdayString;
      public String diseaseName;
      public String userState;
      public String applyid;
      public String idcardTypeString;
      public String idcardNumber;
      public String createTimeString;
      public String applytimeString;
      public String docName;
      public String genderString;
      /**
       * The element type is left open, so entries are untyped and need casting. The sample shows
       * an empty list.
       */
      public List<?> cpapApplys;
    }
  }

  /**
   * Same flag names as in DjmmedicineinfoBean, but every field is a string because the sample
   * sends them quoted ("0"). Compare them as text.
   */
  public static class NoAgreeReason {
//      "isHccReport":"0","isLaboratoryReport":"0","isAfterImaging":"0","isLymphaticTransfer":"0",
//      "isMergerVessel":"0","isCutPositive":"0","isTumourRupture":"0","isPostoperationAfp":"0","isPostoperationDsa":"0",
//      "id":"31","diseaseId":"16","adaptationName":"rcc","doctorId":1,
//      "remark":"ffff","isRccReport":"0","type":"4"

    public String isHccReport;
    public String isLaboratoryReport;
    public String isAfterImaging;
    public String isLymphaticTransfer;
    public String isMergerVessel;
    public String isCutPositive;
    public String isTumourRupture;
    public String isPostoperationAfp;
    public String isPostoperationDsa;
    public String id;
    public String diseaseId;
    public String type;
    public String doctorName;
    public String disagreeReason;
    public String isConfirm;
    public String isRccReport;
    public String noAgreeReason;
    public String isRenalCellCarcinoma;
    public String isConform;
    public String isBeforeImaging;
    public String dose;
    public String doseUnit;
  }

}
