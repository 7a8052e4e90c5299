/*
 * Writes the spatial reference of available services that are spatial-reference-aware. Under the
 * Flex/Flash client only a defined EPSG code goes into wkid. Other clients get both wkid and wkt,
 * where wkid falls back to the well-known text and then to the formatted undefined code.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.crs2.SpatialRefCache;

class SpatialReferenceWriter extends AbstractElementWriter {

	SpatialReferenceWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Spatial reference...");
		if (this.service.getRequestBuilder().isAvailable()) {
			writeSpatialReference(subNodeElement);
		}
	}

	private void writeSpatialReference(final AnyElement subNodeElement) {
		if (!(this.service instanceof ISpatialReferenceAware)) {
			return;
		}

		if (ClientFacade.isFlexFlash()) {
			final int wkid = SpatialReferences.getEpsgCode((ISpatialReferenceAware) this.service);
			if (!SpatialRefCache.isUndefinedCode(wkid)) {
				subNodeElement.setAttribute("wkid", String.valueOf(wkid));
			}
		} else {
			final int wkid = SpatialReferences.getEpsgCode((ISpatialReferenceAware) this.service);
			final String sWkId;
			// Order of preference: a defined code formatted by SpatialRefCache, else a non-void
			// WKT other than the literal "NULL", else the undefined code formatted as it is.
			if (!SpatialRefCache.isUndefinedCode(wkid)) {
				sWkId = SpatialRefCache.formatCode(wkid);
			} else {
				final String wellKnownText = SpatialReferences.getWkt((ISpatialReferenceAware) this.service);
				if (!Objects.isVoid(wellKnownText) && !"null".toUpperCase().equals(wellKnownText)) {
					sWkId = wellKnownText;
				} else {
					sWkId = SpatialRefCache.formatCode(wkid);
				}
			}

			subNodeElement.setAttribute("wkid", sWkId);
			subNodeElement.setAttribute("wkt", wktValue());
		}
	}

	/**
	 * Reads the WKT afresh rather than reusing the earlier lookup, so wkt is written even when
	 * wkid came from the code.
	 */
	private String wktValue() {
		return SpatialReferences.getWkt((ISpatialReferenceAware) this.service);
	}
}
