package com.brinetra.doctors.database.beans;

import com.j256.ormlite.field.DatabaseField;

public class FollowStatus extends IdEntity{

    @DatabaseField
    public String followTime;
    /**
     * NO_PASS matches the not-passed status value 2; neither constant is final.
     */
    public static int NO_PASS = 2;
    public static int PASS = 1;

    @DatabaseField
    public int followStatus;//0:不需要上传图片，1:通过，2:未通过
    @DatabaseField
    public String projectCheck;//随访项目
    @DatabaseField
    public String followReason;//随访情况
    @DatabaseField
    public int followNum;//随访个数



    //ormLite本地字段
    @DatabaseField(columnName = "followId", foreign = true, foreignAutoRefresh = true)
    private Follow follow;
}
