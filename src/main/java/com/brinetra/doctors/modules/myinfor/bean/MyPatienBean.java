package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

/**
 * Every field is a string except age, so numeric-looking values such as id, gender and ispoor
 * compare as text. Snake_case names like updated_at and city_id match the payload keys as sent.
 */
public class MyPatienBean implements Serializable {
  /**
   * id : xxxx
   * imei :
   * photo :
   * code : xxxx
   * updated_at : null
   * password : xxxx
   * telephone : null
   * name : null
   * created_at : null
   * salt :
   * isfirst : 0
   * projectName :
   * projectId : xxxx
   * cardno : null
   * diseaseId :
   * diseaseName : 高血压
   * ispoor : 1
   * applyStatus : 0
   * imid : 000
   * gender : 1
   * birthday : 0
   * age : 30
   * isneedface : 1
   * city_id : 0
   * address : null
   * facemode : null
   * helpmode : null
   * idcardphoto : null
   * idcardicon : null
   * hasvideo : 0
   * ishasvideo : 1
   * cardcategory : null
   */

  public String id;
  public String imei;
  public String photo;
  public String code;
  public String updated_at;
  public String password;
  public String telephone;
  public String name;
  public String created_at;
  public String salt;
  public String isfirst;
  public String projectName;
  public String projectId;
  public String cardno;
  public String diseaseId;
  public String diseaseName;
  public String ispoor;
  public String applyId;
  public String applyStatus;
  public String imid;
  public String gender;
  public String birthday;
  /**
   * The only int field; an absent key leaves 0.
   */
  public int age;
  public String isneedface;
  public String city_id;
  public String address;
  public String facemode;
  public String helpMode;
  public String idcardphoto;
  public String idcardicon;
  public String hasvideo;
  public String ishasvideo;
  public String cardcategory;
  public String aidmodelId;
  public String aidmodelName;
}
