/*
 * For map services only, writes the soe_core_ver attribute from the SYN_SOE_AO_CORE capability.
 * The attribute is empty when the capability is absent, and other service types get no attribute.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

class SoeCoreVersionWriter extends AbstractElementWriter {

	SoeCoreVersionWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("SOE Core Version...");
		if(service instanceof MapServiceRest) {
			writeSoeCoreVersion(subNodeElement);
		}
	}

	private void writeSoeCoreVersion(final AnyElement subNodeElement) {
		final CapabilityInfo capInfo = ((MapServiceRest) this.service).findCapability(CapabilityType.SYN_SOE_AO_CORE);
		// The value is the string form of getError on the found capability, so that call must
		// return non-null whenever the capability exists.
		subNodeElement.setAttribute("soe_core_ver", capInfo != null ? capInfo.getError().toString() : "");
	}

}
