/*
 * Wraps a single dosage string as one element of AbtDosage's list.
 */
package com.brinetra.doctors.modules.followup.abt.bean;

public class Dosage {

    public String dosage;
}
