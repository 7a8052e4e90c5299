/*
 * Implemented by objects that can hand out their SubtypeService.
 */
package com.tormerel.functions.geoserver.agsrest.subtype;

public interface SubtypeProvider {

  public SubtypeService getSubtypeService();
}
