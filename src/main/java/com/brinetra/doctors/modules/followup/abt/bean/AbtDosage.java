/*
 * Titled dosage entry with a value and a list of Dosage items.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

import java.util.ArrayList;
import java.util.List;

public class AbtDosage {

    public String title ;
    public String value;
    /**
     * Starts as an empty list rather than null.
     */
    public List<Dosage> consumptionArr = new ArrayList<>();

}
