/*
 * Holds one page of doctor search rows with pageSize and pageCount ints. ListBean is a non-static
 * inner class, so each row carries a reference to its enclosing SearchDoctorBean, and every row
 * field, age included, is a String.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class SearchDoctorBean {

    public int pageSize;
    public int pageCount;
    public List<ListBean> list;

    public class ListBean {
        public String projectName;
        public String provinceName;
        public String cityName;
        public String hospitalName;
        public String departmentName;
        public String doctorName;
        public String doctorGender;
        public String diseaseName;
        public String photo;
        public String workTime;
        public String age;
        public String speciality;
        public String doctorId;
        public String jobTitleString;
        public String careareaString;
    }
}
