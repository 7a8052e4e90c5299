package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the WMS 1.1.0 capabilities: the root {@link WMT_MS_Capabilities}, from which JAXB reaches
 * the other classes of the package.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public WMT_MS_Capabilities createWMT_MS_Capabilities() {
		return new WMT_MS_Capabilities();
	}
}
