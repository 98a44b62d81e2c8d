package com.nar.ecare;

/**
 * The build configuration the code reads (the Android build would generate it; this Maven build
 * has no such step). This is a debug build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
