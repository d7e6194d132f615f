/*
 * Plain holder for one uploaded material's metadata, kept as public fields with no logic. Every
 * field is a String except category, an int that reads as 0 when never assigned.
 */
package com.brinetra.doctors.modules.followup.wqt.bean;

public class WqtMaterialsListBean {

    public String uploadtime;
    public String name;
    public String uploader;
    public String exname;
    public String path;
    public String contenttype;
    public String size;
    public String attachtypeId;
    public String businessId;
    public String id;
    public String desc;
    public int category;
    public String reportTime;
    public String pic;
    public String createdAt;
    public String updatedAt;

}
