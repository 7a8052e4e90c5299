/*
 * Tracks a dirty flag alongside a reload method.
 */
package com.tormerel.functions.geoserver;

public interface Refreshable {

  public boolean isDirty();

  public void setDirty( boolean needsReload );

  public void reload( );
}
