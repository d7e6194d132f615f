/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

public class InfoFollowHistoryAdapter {
}
