package com.dravevel.android.emergency;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravevel.android.emergency.chibi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common_chibi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
}
