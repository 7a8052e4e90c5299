package com.tormerel.functions.geoserver;

import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.List;
import java.util.Optional;

/**
 * Looks up documents by scale or finds the active one.
 */
public interface ServiceFinder extends Marker {

  /**
   * Find the layers that are visible at given scale.
   * 
   * @param userToc
   * @param scale
   * @return
   */
  public List<MapDocument<?>> findLayersAt( UserTocSession userToc, double scale );

  /**
   * Empty when no document is active.
   */
  public Optional<MapDocument<?>> findActive();
}
