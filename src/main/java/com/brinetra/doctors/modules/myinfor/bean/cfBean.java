/*
 * Holds one id as a String, matching the sample's id key.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

public class cfBean implements Serializable{

  /**
   * id : 53
   */

  public String id;

}
