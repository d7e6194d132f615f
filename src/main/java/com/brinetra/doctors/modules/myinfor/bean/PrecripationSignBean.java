/*
 * Holds plain string fields for a signed medical order, covering doctor, hospital, date, disease,
 * dose advice, patient, signature and title.
 */
package com.brinetra.doctors.modules.myinfor.bean;

public class PrecripationSignBean {
  public String doctorName;
  public String hospitalName;
  public String recipeDate;
  public String diseaseName;
  public String doseString;//医嘱
  public String suggestBox;
  public String patientName;
  public String patientAge;
  public String patientGender;
  public String doctorSignature;
  public String title;
  /**
   * Empty constructor; every field starts null.
   */
  public PrecripationSignBean(){}

}
