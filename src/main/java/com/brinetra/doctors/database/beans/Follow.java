/*
 * Models one follow-up record stored through ORMLite, together with its FollowStatus entries. The
 * entries may be filled into followInfolist or loaded from the local table through the eager
 * foreign collection, and getFollowInfolist hides which source is in use. makeFollow builds a
 * sample record, and FindFollowList wraps a list of records under data.
 */
package com.brinetra.doctors.database.beans;

import com.google.common.collect.Lists;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

//TODO 随访
@DatabaseTable
public class Follow extends IdEntity {
    @DatabaseField
    public boolean dateState;//true:就诊时间 false:签到时间
    /**
     * Not annotated, so date is not written to the local table; the same holds for the user fields
     * below.
     */
    public String date;//随访时间
    @DatabaseField
    public String msgTitle;//消息题目
    @DatabaseField
    public int msgState; //0:未通过 1:通过 3:未审核 2:未提交
    @DatabaseField
    public int beginFollow; //1:开始随访  0:未随访
    @DatabaseField
    public int cancelFollow;//1:需要取消此随访
    public String userPhoto;//用户头像
    public String username;//用户姓名
    public String userGender;
    public String userProjectName;
    public String userAge;
    /**
     * followInfolist : [{"followTime":"2016-3-29","followStatus":0,"projectCheck":"没有服用指定的药品","followReason":"没有按时监测","followNum":0},{},{"followTime":"2016-3-29","followStatus":2,"projectCheck":"没有服用指定的药品","followReason":"没有按时监测","followNum":2},{"followTime":"2016-3-29","followStatus":0,"projectCheck":"没有服用指定的药品","followReason":"没有按时监测","followNum":0},{"followTime":"2016-3-29","followStatus":1,"projectCheck":"没有服用指定的药品","followReason":"没有按时监测","followNum":1},{"followTime":"2016-4-14","followStatus":2,"projectCheck":"没有服用指定的药品","followReason":"不符合援助标准","followNum":3}]
     */
    public List<FollowStatus> followInfolist;

    //ormlite本地随访数据辅助类
    @ForeignCollectionField(eager = true)
    public ForeignCollection<FollowStatus> list;

    /**
     * Prefers followInfolist. Otherwise it copies the foreign collection into a new ArrayList, so
     * edits to the returned list leave the collection untouched. It returns null when both are
     * null.
     */
    public List<FollowStatus> getFollowInfolist() {
        if (this.followInfolist != null) {
            return this.followInfolist;
        } else if (this.list != null) {
            return Lists.newArrayList(list.iterator());
        } else {
            return null;
        }
    }


    public static class FindFollowList {
        public List<Follow> data;
    }


    /**
     * Returns an unsaved Follow with msgState 2 and four statuses: the first has followStatus 1,
     * the second has followStatus 2 plus a reason and a time, and the last two keep default
     * values.
     */
    public static Follow makeFollow() {
        Follow follow = new Follow();
        follow.msgState = 2;
        follow.followInfolist = new ArrayList<>();
        FollowStatus s1 = new FollowStatus();
        s1.followStatus = 1;
        FollowStatus s2 = new FollowStatus();
        s2.followReason = "不符合援助标准";
        s2.followTime = "2016-4-14";
        s2.followStatus = 2;
        FollowStatus s3 = new FollowStatus();
        FollowStatus s4 = new FollowStatus();
        follow.followInfolist.add(s1);
        follow.followInfolist.add(s2);
        follow.followInfolist.add(s3);
        follow.followInfolist.add(s4);
        return follow;
    }
}
