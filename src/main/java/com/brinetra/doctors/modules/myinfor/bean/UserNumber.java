/*
 * Four counts about patients, sends and follow-ups, each kept as a String.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

public class UserNumber implements Serializable {
  public String patientCount;
  public String patientTotal;
  public String sendNum;
  public String followCount;
}
