/*
 * Serializable list-row summary of a patient's medicine record. Every field is a String, including
 * numeric ones such as age, patientId and status, so callers must parse them when they need
 * numbers.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;

public class GlwMedicineListBean implements Serializable {

    /**
     * add_userid : 2689
     * diseaseId : ac75f65308e446078a3d105976280641
     * isfirst : 1
     * createTime : 1496402067000
     * doctorId : 2692
     * hospital_Dept : {"deptype":0,"createTime":1500562873000,"subProjectId":2,"deleteFlag":0,"patientId":1818,"userEntproId":1819,"userProjectId":7,"hospitalId":"0","deptId":"0","provinceId":"0","cityId":"0","id":1819}
     * aidmodelId : 2
     * age : 84
     * ispoor : 1
     * status : 2
     * patientId : 1831
     * userCode : 201751111MEPOQIKCK
     * address : 无
     */

    public String age;
    /**
     * aidmodelName goes with aidmodelId below.
     */
    public String aidmodelName;
    public String date;
    public String isspecial;
    public String isfirst;
    public String gender;
    public String photo;
    public String diseaseType;
    public String projectType;
    public String projectName;
    public String helpMode;
    public String patientId;
    public String dispenseId;   //购买处方的ID
    /**
     * 随访id
     */
    public String id;
    public String patientName;

    /**
     * diseaseId, applyId, aidmodelId and recipeId are string ids linking this row to other
     * records.
     */
    public String diseaseId;
    public String applyId;
    public String aidmodelId;
    public String ispoor;
    public String recipeId;
    public String telephone;
    public String address;
    public String status;
}
