/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brinetra.doctors.modules.followup.trs.bean;

public class TRSItemCommonValueBean {
}
