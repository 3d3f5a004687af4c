package com.cydanex.stick;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
