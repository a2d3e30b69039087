package com.caldador.eg.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caldador.eg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yellowProduction";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "5.0.0";
  public static final String APPLICATION_URL = "https://play.google.com/store/apps/details?id=com.caldador.eg&hl=en";
  public static final String production = "https://api.shop.example/";
  public static final String staging = "https://api.shop.example/";
  public static final String FLAVOR_client = "yellow";
  public static final String FLAVOR_server = "production";
  public static final byte FLAVOR_INDEX = 0;
}
