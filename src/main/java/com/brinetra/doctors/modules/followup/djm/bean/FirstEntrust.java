/*
 * Holds an entrust's id, flag, state and buttonExist values, plus a list of steps, each with
 * state, type, time and state text.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class FirstEntrust {

    public int flag;
    public int entrustState;
    public int entrustId;
    public int buttonExist;
    public List<FirstList> list;

    public class FirstList {

        public int state;
        public String time;
        public int type;
        public String stateString;

    }
}
