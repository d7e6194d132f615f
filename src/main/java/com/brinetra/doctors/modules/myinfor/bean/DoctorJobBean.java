/*
 * Holds a list of job titles, each paired with an integer id, in a non-static inner class.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.util.List;

public class DoctorJobBean {

    public List<Lists> list;

    public class Lists {
        public int id;
        public String jobTitle;
    }


}
