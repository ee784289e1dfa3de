package com.minozo.busbankdriver;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.example.busfleet.driver";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "master";

  public static final int VERSION_CODE = 1084004;

  public static final String VERSION_NAME = "1.84.4";

  public static final boolean DEBUG = false;

  public static final String BASE_URL = "${busbank.base.url}";

  public static final String BASE_URL_WS = "${busbank.base.url.ws}";
}
