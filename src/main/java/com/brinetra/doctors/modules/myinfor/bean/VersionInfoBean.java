/*
 * Pairs the current and newest version records; the two nested classes declare the same fields, so
 * both are read the same way.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

public class VersionInfoBean implements Serializable {

  /**
   * currentVersion : {"clientType":"1","versionMessage":"test","mobileType":"1","versionId":"","dateString":"";"date":1546577699922,"versionName":"111"}
   */

  public CurrentVersion currentVersion;
  /**
   * clientType : 1
   * versionMessage : test
   * mobileType : 1
   * versionId :
   * date : 1546577699922
   * versionName : 111
   */
  public NewestVersion newestVersion;

  public static class CurrentVersion {
    public int clientType;
    public String versionMessage;
    /**
     * downloadUrl is absent from the sample above, so it may stay null.
     */
    public String downloadUrl;
    public int mobileType;
    public int versionId;
    /**
     * date is a long, matching the sample's 1546577699922; dateString keeps a separate text form.
     */
    public long date;
    public String dateString;
    public String versionName;
    public String createdBy;
  }

  public static class NewestVersion{
    public int clientType;
    public String versionMessage;
    public String downloadUrl;
    public int mobileType;
    public int versionId;
    public long date;
    public String dateString;
    public String versionName;
    public String createdBy;
  }


}
