/*
 * Holds a titled pair of Ph and BcrAbl entries, each a title and value. The nested objects are
 * created eagerly, so value.Ph and value.BcrAbl start non-null.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

public class DNABean {

    public ValueBean value = new ValueBean();

    public String title;

    public static class ValueBean {

        public PhBean Ph = new PhBean();
        public BcrAblBean BcrAbl = new BcrAblBean();

        public static class PhBean {
            public String title;
            public String value;
        }

        public static class BcrAblBean {
            public String title;
            public String value;
        }
    }
}
