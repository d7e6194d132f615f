/*
 * Holds one dosage text line, used as an AbtDosage list entry.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

public class Dosage {
//用法用量列表内容
    public String dosage;
}
