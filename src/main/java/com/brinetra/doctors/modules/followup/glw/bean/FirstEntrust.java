package com.brinetra.doctors.modules.followup.glw.bean;

import java.util.List;

public class FirstEntrust {


    /**
     * status : 1
     * tip : 1
     * hasOffice : 1
     * listData : [{"content":"abcde","light":"normal","time":"2017-10-22","title":"委托详情","state":2,"stateString":"审核拒绝"}]
     */

    public String status;
    public String tip;
    public String hasOffice;
    public List<ListDataBean> listData;

    /**
     * Non-static, so each row needs an enclosing FirstEntrust. Unlike FirstList rows, these rows
     * carry light, state, type and stateString.
     */
    public class ListDataBean {
        /**
         * content : abcde
         * light : normal
         * time : 2017-10-22
         * title : 委托详情
         * state : 2
         * stateString : 审核拒绝
         */

        public String content;
        public String light;
        public String time;
        public String title;
        public String ing;
        public int state;
        public int type;    //指明这一条状态信息是提交或者撤销 0=提交 1=撤销
        public String stateString;
    }
}
