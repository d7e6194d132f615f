/*
 * Empty class with no fields or methods, so it carries no behaviour.
 */
package com.brinetra.doctors.modules.followup.yrs;

public class YrsFollowPlaceholder {
}
