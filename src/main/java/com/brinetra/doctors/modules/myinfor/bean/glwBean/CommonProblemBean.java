/*
 * Declares an empty class with no fields or methods.
 */
package com.brinetra.doctors.modules.myinfor.bean.glwBean;

public class CommonProblemBean {
}
