/*
 * Holds a list of entrust records. Each record names both doctors by id and name and carries a
 * type, reason, state, patient count and several times.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class EntrustDoctorBean{
        /**
         * entDocId : 被委托人id，
         * entDocName : 被委托人姓名，
         * orgDocId : 委托人id，
         * orgDocName : 委托人姓名。
         * entType : 委托类型
         * entReason : 委托事由
         * entApplyTime:委托申请时间
         * entOverTime:委托结束时间
         */

        public List<EntrustDoctor> list;

        /**
         * Inner, non-static class, so new needs an EntrustDoctorBean instance. Each time is kept
         * as a long with a matching String form, and the ids here are Strings while entType is an
         * int.
         */
        public class EntrustDoctor {

            public int entType;
            public String entReason;
            public long entApplyTime;
            public String entPeriod;
            public String entApplyTimeString;
            public String entrustId;
            public String entDocId;
            public String entDocName;
            public String orgDocId;
            public long entOverTime;
            public String orgDocName;
            public String entOverTimeString;
            public String checkReason;
            public String entPatientCount;
            public long entPassTime;
            public String entPassTimeString;
            public String entName;
            public String noPassReason;
            public String entState;
            public String entStateString;
            public long entStateTime;
            public String entStateTimeString;
        }
}
