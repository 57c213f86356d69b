package com.zenlador.es.student;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String APPLICATION_ID = "com.zenlador.es.student";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "eng";

  public static final int VERSION_CODE = 20261030;

  public static final String VERSION_NAME = "V3.4.73";

  public static final boolean PRINT_LOG = true;

  public static final String BASE_URL = "https://api.speech-service.example";

  public static final String SP_FILE_NAME = "SP_AppStatus";
}
