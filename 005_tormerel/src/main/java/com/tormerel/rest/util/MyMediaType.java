/*
 * Collects media type names as compile-time string constants, usable in annotations; the private
 * constructor blocks instantiation.
 */
package com.tormerel.rest.util;

public class MyMediaType {

  public static final String APPLICATION_GSON_JSON = "application/gson-json";
  public static final String APPLICATION_PJSON = "application/pjson";
  public static final String MEDIA_IMAGE_PNG = "image/png";
  public static final String MEDIA_IMAGE_JPG = "image/jpg";

  private MyMediaType() {
  }
}
