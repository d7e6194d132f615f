/*
 * Data holder for one page of a query result. It has paging numbers, a total count and a list of
 * JobsBean entries, each with id, name, remark and timestamp strings.
 */
package com.brinetra.doctors.modules.doctor.bean;

import java.util.List;

public class QueryJobsBean {

    public int pageNum;
    public int pageNo;
    public int totalCount;
    public List<JobsBean> titles;

    public static class JobsBean {
        /**
         * id : 9173
         * name : 职务名称ggg
         * remark : 描述这个职称的
         * createdAt : 0
         * updatedAt : 1495116870745
         */

        public String id;
        public String name;
        public String remark;
        public String createdAt;
        public String updatedAt;
    }
}
