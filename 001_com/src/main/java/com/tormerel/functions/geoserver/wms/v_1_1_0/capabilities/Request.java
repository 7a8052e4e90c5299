package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The requests a WMS 1.1.0 offers; GetFeatureInfo is null when the service does not offer it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getMap", "getFeatureInfo" })
@XmlRootElement(name = "Request")
public class Request extends ConfigNode {

	// propOrder writes GetMap before GetFeatureInfo.
	@XmlElement(name = "GetMap")
	protected GetMap getMap;
	// Null when the document has no GetFeatureInfo element. Callers must check before reading it.
	@XmlElement(name = "GetFeatureInfo")
	protected GetFeatureInfo getFeatureInfo;

	public GetMap getGetMap() {
		return getMap;
	}

	public void setGetMap(final GetMap value) {
		this.getMap = value;
	}

	public GetFeatureInfo getGetFeatureInfo() {
		return getFeatureInfo;
	}

	public void setGetFeatureInfo(final GetFeatureInfo value) {
		this.getFeatureInfo = value;
	}
}
