/*
 * Geo service whose layers can be found by config id or by name, iterated, or obtained from a
 * LayerMapping through applyVersion.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.layermapping.LayerMapping;

import java.util.Iterator;

public interface ServiceLayers<T extends ServiceType> extends GeoService<T> {

  public Layer2<T> findLayerById( String configIdentifier );

  public Layer2<T> applyVersion( LayerMapping mapping );

  public Layer2<T> getLayerByName( String layerName );

  public Iterator<? extends Layer2<T>> iterateLayers();
}
