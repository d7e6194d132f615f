package com.brinetra.doctors;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brinetra.doctors";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "c360";
  public static final int VERSION_CODE = 376;
  public static final String VERSION_NAME = "3.7.6";
}
