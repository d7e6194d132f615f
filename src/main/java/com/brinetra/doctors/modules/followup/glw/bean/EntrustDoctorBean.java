package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class EntrustDoctorBean {

    /**
     * @param entState 委托状态（0委托审核拒绝；1=待委托审核(转发中)；2=已转发；3=已接收；4=待委托效果评定；5=已委托效果评定）
     * @param entStateString 委托状态
     * @param entStateTime 委托时间
     * @param entApplyTime 委托审核申请提交时间
     * @param entPassTime 委托成功时间
     * @param entOverTime 委托结束时间
     * @param entType 委托时限类型（1=限时；2=不限时）
     * @param entPeriod 委托周期（entType=1时，返回数值；entType=2始终为"0"）
     * @param entPatientCount 委托患者数（entType=1时，返回数值；entType=2始终为"0"）
     * @param orgDocId 委托发起人id
     * @param orgDocName 委托发起人姓名
     * @param entDocId 委托对象医生id
     * @param entDocName 委托对象医生姓名
     * @param entName 委托单名称（显示示例：XXX委托，院方委托，运营方委托等）
     * @param entrustId 委托单id（唯一标识符）
     * @param noPassReason 不通过原因
     *
     */
    public class EntrustDoctor {
        /**
         * entState is a String, so its 0 to 5 codes compare as text, while entType is an int. This
         * class is non-static, so each instance needs an enclosing EntrustDoctorBean.
         */
        public String checkReason;
        public String entState;
        public String entStateString;
        public long entStateTime;
        public String entStateTimeString;
        public long entApplyTime;
        public String entApplyTimeString;
        public long entPassTime;
        public String entPassTimeString;
        public long entOverTime;
        public String entOverTimeString;
        public int entType;
        public String entPeriod;
        public String entPatientCount;
        public String orgDocId;
        public String orgDocName;
        public String entDocId;
        public String entDocName;
        public String entName;
        public String entrustId;
        public String noPassReason;
        public String entReason;
    }

    public List<EntrustDoctor> list;
}
