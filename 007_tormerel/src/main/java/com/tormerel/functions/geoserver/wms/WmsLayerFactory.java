package com.tormerel.functions.geoserver.wms;

/**
 * Builds the concrete WMS service object for a given WMS service configuration.
 */
public interface WmsLayerFactory {

    BaseWmsService<?, ?> createLayer(AbstractWmsService gisService);
}
