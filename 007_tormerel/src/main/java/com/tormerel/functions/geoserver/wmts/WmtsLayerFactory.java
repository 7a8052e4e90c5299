package com.tormerel.functions.geoserver.wmts;

/**
 * Create the layer based on configuration data provided by the service.
 */
public interface WmtsLayerFactory {

  /**
   * Create a layer.
   * 
   * @param wmtsService WMTS service configuration data
   * @return WMTS layer
   */
  public WmtsLayer createLayer(AbstractWmtsService wmtsService);

}
