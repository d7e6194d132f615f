/*
 * One check entry holding its item type, time and result, each a string.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    //阿邦特CT分期
    public String type;//检查项目
    public String time;//检查时间
    public String value;//检查结果
}
