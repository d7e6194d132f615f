package com.brinetra.doctors.modules.myinfor.bean;

/**
 * One project from getProjects. desc is the project's server address, without the trailing "/".
 */
public class ProjectBean {

    private String id;
    private String name;
    private String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
