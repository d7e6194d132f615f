/*
 * Holds a permission name as a constant string.
 */
package com.brinetra.doctors;

public final class Manifest {
  /**
   * Referenced as Manifest.permission.JPUSH_MESSAGE; neither class holds any state.
   */
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE =
        "com.brinetra.doctors.permission.JPUSH_MESSAGE";
  }
}
