/*
 * Dose-unit response: an int result code, a description, and a list of unit code and label pairs.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

/**
 * 剂量单位的bean
 */

public class DoseUtilBean {


    /**
     * result : 1
     * desc : 任意字符串
     * data : [{"doseUtil":"123form1","doseUtilString":"qwe12"}]
     */

    public int result;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * doseUtil : 123form1
         * doseUtilString : qwe12
         */
        public String doseUtil;
        public String doseUtilString;

        /**
         * Returns only the label, so any view that renders items through toString, such as an
         * ArrayAdapter, shows doseUtilString. It returns null when the label is unset.
         */
        @Override
        public String toString() {
            return doseUtilString;
        }
    }
}
