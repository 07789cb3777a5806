package com.torderel.commonlib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.torderel.commonlib";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEVELOP = false;
}
