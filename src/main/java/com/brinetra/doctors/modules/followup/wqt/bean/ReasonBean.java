package com.brinetra.doctors.modules.followup.wqt.bean;

/**
 * One failure reason in the wqt/jkw reason lists. reasons is the text shown and submitted as
 * Reason; isReturn is "1" for a stop reason and "2" for a return to the patient, and stays null
 * for the single reason sent by the server.
 */
public class ReasonBean {

    private String reasons;
    private String isReturn;

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }
}
