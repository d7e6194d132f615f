/*
 * Groups a title with CD34, CD117 and DOG1 entries, each holding a title and a value string. The
 * value object and its three entries are created at construction, so none of them is null on a new
 * instance.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.bean;

public class ImmuneBean {

    public ValueBean value = new ValueBean();

    public String title;

    public static class ValueBean {

        public CD34Bean CD34 = new CD34Bean();

        public CD117Bean CD117 = new CD117Bean();

        public DOG1Bean DOG1 = new DOG1Bean();

        public static class CD34Bean {
            public String title;
            public String value;
        }

        public static class CD117Bean {
            public String title;
            public String value;
        }

        public static class DOG1Bean {
            public String title;
            public String value;
        }
    }
}
