/*
 * Declares a public class with no fields or methods.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

public class MedicineBean {

}
