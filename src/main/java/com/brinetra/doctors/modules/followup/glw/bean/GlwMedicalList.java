/*
 * Serializable titled list of strings linked to a disease id.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 化疗方案的bean
 */

public class GlwMedicalList implements Serializable {
    public String diseaseId;
    public String title;
    /**
     * Starts as an empty ArrayList, so entries can be added right away.
     */
    public List<String> value = new ArrayList<>();

}
