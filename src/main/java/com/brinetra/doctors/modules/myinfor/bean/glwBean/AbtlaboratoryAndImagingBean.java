/*
 * Holds a title and a list of ImageBean results; the list starts empty.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

import java.util.ArrayList;
import java.util.List;

public class AbtlaboratoryAndImagingBean {
    //阿邦特 影像及实验室检查
    public String title;
    public List<ImageBean> value = new ArrayList<ImageBean>();
}
