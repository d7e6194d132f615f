/*
 * Holds one page of doctor search results with its pageSize and pageCount; the class does not
 * check that the list's length agrees with either number.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class SearchDoctorBean {

    public int pageSize;
    public int pageCount;
    public List<ListBean> list;

    /**
     * ListBean is a non-static inner class, so each instance needs an enclosing SearchDoctorBean,
     * and every field, age included, is a String.
     */
    public class ListBean {
        public String age;
        public String careareaString;
        public String doctorId;
        public String departmentName;
        public String doctorGender;
        public String jobTitleString;
        public String workTime;
        public String cityName;
        public String speciality;
        public String diseaseName;
        public String provinceName;
        public String hospitalName;
        public String doctorName;
        public String photo;
        public String projectName;
    }
}
