/*
 * Carries a total count and a list of violation records, each holding its reason, category,
 * doctor, project and times as strings.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;
import java.util.List;

public class RulesStatisticsBean implements Serializable {

  /**
   * totalNum : 6
   * data : [{"reason":"录入信息有效瞒报","deletedAt":null,"remark":"","doctorId":111,"violationtime":1536638702000,"category":"诚信管控","createdAt":1537709023000,"id":111,"projectId":21,"updatedAt":1537709023000}]
   */

  public int totalNum;
  /**
   * totalNum is a separate field, so nothing here ties it to the size of data.
   */
  public List<CpapNoteListBean> data;

  public static class CpapNoteListBean {
    /**
     * reason : 录入信息有效瞒报
     * deletedAt : null
     * remark :
     * doctorId : 111
     * violationtime : 1536638702000
     * category : 诚信管控
     * createdAt : 1537709023000
     * id : 111
     * projectId : 21
     * updatedAt : 1537709023000
     */

    public String reason;
    /**
     * The sample's deletedAt key has no matching field here.
     */
    public String remark;
    public String doctorId;
    public String violationtime;
    public String category;
    public String createdAt;
    public String id;
    public String projectId;
    public String updatedAt;
  }
}
