/*
 * One record whose dates, start, end and total times, names, reason and state are all Strings, so
 * no time arithmetic happens here.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

    public class TestEntrustRecordBean{
       public String tdate;
       public String tendTime;
       public String tnames;
       public String treason;
       public String tstartTime;
       public String tstate;
       public String ttotalTime;
    }
