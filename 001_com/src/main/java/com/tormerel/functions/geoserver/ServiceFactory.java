/*
 * Extends ServiceProvider with methods that build Bing, OSM, WMS, WMTS, WFS and geolocator service
 * objects, each from the configuration or base service passed in.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsServiceBase;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;

public interface ServiceFactory extends ServiceProvider {
	BingMapService createBingLayer(BingServiceConfig auth);
	OsmAvailabilityMapService getGeoprocessingService(OsmMapService service);
	WmsService<?, ?> getGeometryService(WmsMapServiceBase service);
	/**
	 * getGeometryService is overloaded, and Java picks the WMS or WMTS form from the argument's
	 * declared type at compile time. An argument typed as neither class matches no form and does
	 * not compile.
	 */
	WmtsCapabilitiesMapService getGeometryService(WmtsMapService service);
	WfsCapabilities<?> createWfsLayer(WfsServiceBase service);
	GeolocatorResource createLayerFromDescriptor(GeolocatorService service);
}
