/*
 * Holds a title, a combined remark string and a list of Dosage lines.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.util.ArrayList;
import java.util.List;

public class AbtDosage {
    //用法用量 嵌套版
    public String title;
    public String value;//结合后的备注字符串
    /**
     * Starts as an empty list.
     */
    public List<Dosage> consumptionArr = new ArrayList<Dosage>();
}
