/*
 * Service collection that also reports whether it is printable, exportable and searchable.
 */
package com.tormerel.functions.geoserver;

public interface ServiceCollectionFlags extends ServiceCollection {

  public boolean isPrintable();

  public boolean isExportable();

  public boolean isSearchable();


}
