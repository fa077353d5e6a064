package com.brisalor.robot;

public final class BuildConfig {

  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.brisalor.robot";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 16;

  public static final String VERSION_NAME = "1.0.16";
}
