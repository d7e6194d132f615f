/*
 * Data holder for a paged result whose jobs list holds TitlesBean entries; the field names match
 * the keys in the sample below.
 */
package com.brinetra.doctors.modules.doctor.bean;

import java.util.List;

public class QueryTitlesBean {


    /**
     * pageNum : 1
     * pageNo : 12
     * jobs : [{"id":"9172","name":"职称名称ggg","remark":"描述这个职称的","createdAt":0,"updatedAt":1495116865202},{"id":"9173","name":"职务名称ggg","remark":"描述这个职称的","createdAt":0,"updatedAt":1495116870745}]
     * count : 2
     */

    public int pageNum;
    public int pageNo;
    /**
     * Holds the number of entries in the result; in the sample above count is 2 and jobs has two
     * items.
     */
    public int count;
    /**
     * Each element maps one object of the jobs array to a TitlesBean by matching key names.
     */
    public List<TitlesBean> jobs;

    public static class TitlesBean {
        /**
         * id : 9172
         * name : 职称名称ggg
         * remark : 描述这个职称的
         * createdAt : 0
         * updatedAt : 1495116865202
         */

        public String id;
        public String name;
        public String remark;
        public String createdAt;
        public String updatedAt;
    }
}
