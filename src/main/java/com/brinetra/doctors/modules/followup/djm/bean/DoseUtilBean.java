/*
 * Holds a result code, a description and dose unit entries, each of which prints as its
 * doseUtilString.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class DoseUtilBean {

    public int result;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {

        public String doseUtil;
        public String doseUtilString;
        @Override
        public String toString() {
            return this.doseUtilString;
        }
    }
}
