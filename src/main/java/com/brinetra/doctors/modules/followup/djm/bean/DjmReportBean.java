/*
 * Pairs a report's times text with its url, both strings.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

public class DjmReportBean {

        public String times;
        public String url;

}
