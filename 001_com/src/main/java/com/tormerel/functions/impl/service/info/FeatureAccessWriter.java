/*
 * Sets the feature_access attribute to a localized true or false text telling whether the service
 * offers the query capability. Only feature services and map services are checked, and any other
 * service gets an empty value.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

class FeatureAccessWriter extends AbstractElementWriter {

	FeatureAccessWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Feature access...");
		subNodeElement.setAttribute("feature_access", featureAccessValue());
	}

	private String featureAccessValue() {
		String featureAccess = "";
		
		// Both branches look up CapabilityType.QUERY: a non-null capability yields the
		// SEARCH.BOOLEAN.TRUE message in the current language, otherwise SEARCH.BOOLEAN.FALSE.
		if (this.service instanceof RestFeatureService) {
			if (((RestFeatureService) this.service).findCapability(CapabilityType.QUERY) != null) {
				featureAccess = Messages.getInstance().getMessage(Language.getCurrent(), "SEARCH.BOOLEAN.TRUE", true);
			} else {
				featureAccess = Messages.getInstance().getMessage(Language.getCurrent(), "SEARCH.BOOLEAN.FALSE", true);
			}
		} else if (this.service instanceof MapServiceRest) {
			if (((MapServiceRest) this.service).findCapability(CapabilityType.QUERY) != null) {
				featureAccess = Messages.getInstance().getMessage(Language.getCurrent(), "SEARCH.BOOLEAN.TRUE", true);
			} else {
				featureAccess = Messages.getInstance().getMessage(Language.getCurrent(), "SEARCH.BOOLEAN.FALSE", true);
			}
		}
		// Stays empty when the service is neither type, so the attribute is still written, but
		// blank.
		return featureAccess;
	}
}
