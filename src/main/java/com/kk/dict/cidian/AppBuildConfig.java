/*
 * Fixed constants for a release build of the app; callers compile these values in directly, so
 * changing one means rebuilding them.
 */
package com.kk.dict.cidian;

public final class AppBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.kk.dict.cidian";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 149;
  public static final String versionName = "3.3.2";
}
