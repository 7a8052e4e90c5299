/*
 * Writes the projection_unit attribute only for available services. The value is the unit label of
 * a GeoService under the Flex/Flash client, and empty otherwise, including when the service
 * reports no units.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.GisService;

class ProjectionUnitWriter extends AbstractElementWriter {

	ProjectionUnitWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Projection unit...");
		if (this.service.getRequestBuilder().isAvailable()) {
			subNodeElement.setAttribute("projection_unit", unitLabel());
		}
	}

	private String unitLabel() {
		String projectionUnit = "";
		if (service instanceof GeoService && ClientFacade.isFlexFlash()) {
			LengthUnit units = ((GeoService) service).getUnits();
			if (units != null) { projectionUnit = units.getUnitLabel(); }
		}
		return projectionUnit;
	}
}
