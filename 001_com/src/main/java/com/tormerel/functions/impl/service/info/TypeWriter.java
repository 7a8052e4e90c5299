/*
 * Writes the type attribute as a readable label chosen by the first matching service type in an
 * instanceof chain. Feature, image, network and map services append the host name in parentheses.
 * Image and map services also state whether they are cached or dynamic, and network services mark
 * route capability. OGC services use their own type's string, and an unmatched service yields an
 * empty type.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.token.TokenService;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.impl.nettrace.NetTraceService;

class TypeWriter extends AbstractElementWriter {

	TypeWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Type...");
		subNodeElement.setAttribute("type", typeLabel());
	}

	private String typeLabel() {
		final StringBuilder buffer = new StringBuilder();

		// If a service is an instance of more than one checked type, only the first branch in this
		// order applies.
		if (this.service instanceof BingMapService) {
			buffer.append("Bing");
		} else if (this.service instanceof GeolocatorResource) {
			buffer.append("Esri Locator Service");
		} else if (this.service instanceof OsmAvailabilityMapService) {
			buffer.append("OpenStreetMap");
		}

		else if (this.service instanceof RestFeatureService) {
			final RestFeatureService featureService = (RestFeatureService) this.service;
			buffer.append("Esri Feature Service");
			// The feature service label has only the host name, e.g. "Esri Feature Service
			// (gis01)".
			buffer.append(" (").append(featureService.getService().getHost().getHostName()).append(")");

		} else if (this.service instanceof GeometryService) {
			buffer.append("Esri Geometry Service");
		} else if (this.service instanceof ImageService) {
			final ImageService imageService = (ImageService) this.service;
			buffer.append("Esri Image Service");
			// isRenderable selects Cached or Dynamic, e.g. a renderable image service on host
			// gis01 gives "Esri Image Service (Cached, gis01)".
			if (imageService.isRenderable()) {
				buffer.append(" (Cached, ");
			} else {
				buffer.append(" (Dynamic, ");
			}
			buffer.append(imageService.getService().getHost().getHostName()).append(")");
		} else if (this.service instanceof TokenService) {
			buffer.append("Esri Token Service");
		} else if (this.service instanceof NetTraceService) {
			buffer.append("GEONIS Nettrace");
		} else if (this.service instanceof GpServiceRest) {
			buffer.append("Esri Geoprocessing Service");
		} else if (this.service instanceof RestrictionResultParser) {
			buffer.append("Esri Network Service");
			final RestrictionResultParser nds = (RestrictionResultParser) this.service;
			// With route analysis capability the label reads e.g. "Esri Network Service (ROUTE,
			// gis01)", otherwise "Esri Network Service (gis01)".
			if (null != nds.findCapability(CapabilityType.NETWORK_ANALYSIS_ROUTE)) {
				buffer.append(" (ROUTE, ");
			} else {
				buffer.append(" (");
			}
			buffer.append(nds.getService().getHost().getHostName()).append(")");
		} else if (this.service instanceof MapServiceRest) {
			final MapServiceRest mapService = (MapServiceRest) this.service;
			buffer.append("Esri Map Service");
			if (mapService.isRenderable()) {
				buffer.append(" (Cached, ");
			} else {
				buffer.append(" (Dynamic, ");
			}
			buffer.append(mapService.getService().getHost().getHostName()).append(")");
		} else if (this.service instanceof OgcService) {
			// The OGC label is whatever the service's type yields from toString.
			buffer.append(((OgcService) this.service).getType().toString());
		}
		// Empty when no branch matched.
		return buffer.toString();
	}
}
