/*
 * Titled group of ImageBean records, whose list starts empty rather than null.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

import java.util.ArrayList;
import java.util.List;

public class AbtlaboratoryAndImagingBean {

    public String title;
    public List<ImageBean> value =new ArrayList<>();



}
