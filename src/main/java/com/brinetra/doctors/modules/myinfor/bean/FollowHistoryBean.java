/*
 * Serializable record of one follow-up entry, with every field private and reached only through
 * its getter and setter pair. Flags such as status, isadjustdose, hasvideo, isonline, source,
 * suggestbox, isspecial and isface are ints, while hasreport is a String. All times and dates are
 * stored as raw strings and nothing here parses them. Getters return the stored value unchanged,
 * so an unset String reads as null and an unset int reads as 0.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

public class FollowHistoryBean implements Serializable {

    private String id;
    private String code;
    private String date;
    /**
     * Plain int with no range; an unset value reads as 0, which callers cannot tell apart from an
     * explicit 0.
     */
    private int status;
    /**
     * Like the other time fields (gettime, formtime, statusTime, checktime, createdAt, updatedAt),
     * this holds text exactly as supplied; no format is enforced.
     */
    private String suggesttime;
    private String gettime;
    private String proposal;
    private String reason;
    /**
     * The int flags from here to isface carry whatever integer is set; no value set is defined in
     * this class.
     */
    private int isadjustdose;
    private int hasvideo;
    private int isonline;
    private int source;
    private String category;
    private int suggestbox;
    private String formtime;
    private int isspecial;
    private int isface;
    /**
     * Unlike hasvideo and the other int flags, this one is a String, so callers must compare it as
     * text.
     */
    private String hasreport;
    private String applyId;
    private String patientId;
    private String placeId;
    private String doctorId;
    private String projectDoseId;
    private String statusTime;
    private String realDoctorId;
    private String userId;
    private String boxDiffDesc;
    private String changeReason;
    private String videoPic;
    private String noAgreeReason;
    private String createdAt;
    private String updatedAt;
    private String checktime;
    private String diseaseName;
    private String checkDoctorName;
    /**
     * Its accessors are getGetNum and setGetNum, built directly from the field name.
     */
    private String getNum;

    /**
     * Accessors are not in field order, so look them up by name rather than by position.
     */
    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the raw int; a record whose status was never set gives 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuggesttime() {
        return suggesttime;
    }

    public void setSuggesttime(String suggesttime) {
        this.suggesttime = suggesttime;
    }

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getIsadjustdose() {
        return isadjustdose;
    }

    public void setIsadjustdose(int isadjustdose) {
        this.isadjustdose = isadjustdose;
    }

    public int getHasvideo() {
        return hasvideo;
    }

    public void setHasvideo(int hasvideo) {
        this.hasvideo = hasvideo;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSuggestbox() {
        return suggestbox;
    }

    public void setSuggestbox(int suggestbox) {
        this.suggestbox = suggestbox;
    }

    public String getFormtime() {
        return formtime;
    }

    public void setFormtime(String formtime) {
        this.formtime = formtime;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }

    public int getIsface() {
        return isface;
    }

    public void setIsface(int isface) {
        this.isface = isface;
    }

    /**
     * Returns the text value, possibly null, not an int like the other has-flags.
     */
    public String getHasreport() {
        return hasreport;
    }

    /**
     * Accepts any string, including null or empty.
     */
    public void setHasreport(String hasreport) {
        this.hasreport = hasreport;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getProjectDoseId() {
        return projectDoseId;
    }

    public void setProjectDoseId(String projectDoseId) {
        this.projectDoseId = projectDoseId;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getRealDoctorId() {
        return realDoctorId;
    }

    public void setRealDoctorId(String realDoctorId) {
        this.realDoctorId = realDoctorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBoxDiffDesc() {
        return boxDiffDesc;
    }

    public void setBoxDiffDesc(String boxDiffDesc) {
        this.boxDiffDesc = boxDiffDesc;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getNoAgreeReason() {
        return noAgreeReason;
    }

    public void setNoAgreeReason(String noAgreeReason) {
        this.noAgreeReason = noAgreeReason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getCheckDoctorName() {
        return checkDoctorName;
    }

    public void setCheckDoctorName(String checkDoctorName) {
        this.checkDoctorName = checkDoctorName;
    }

    /**
     * Returns the getNum field; the doubled "Get" comes from the field name.
     */
    public String getGetNum() {
        return getNum;
    }

    /**
     * Stores the value unchanged.
     */
    public void setGetNum(String getNum) {
        this.getNum = getNum;
    }
}
