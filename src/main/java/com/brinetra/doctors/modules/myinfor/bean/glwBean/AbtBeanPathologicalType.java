package com.brinetra.doctors.modules.myinfor.bean.glwBean;

/**
 * One option row. value and value2 are strings, though the sample shows numbers.
 */
public class AbtBeanPathologicalType {
    public String title;//组织病理类型，就是这个键值
    //[{"title":"是","value":0,"value2":0}]
    public String value; //只有有值为 1 剩下的是0
    public String value2; //选填框的话，这是对应的文字，就是一个文本展示
}
