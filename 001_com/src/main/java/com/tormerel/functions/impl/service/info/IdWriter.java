/*
 * Copies the service identifier into the element's jsxid attribute without logging; StateWriter
 * later reads this attribute back to prefix it for Bing entries in error.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.GisService;

class IdWriter extends AbstractElementWriter {

	IdWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		final String identifier = this.service.getIdentifier();
		subNodeElement.setAttribute("jsxid", identifier);
	}
}
