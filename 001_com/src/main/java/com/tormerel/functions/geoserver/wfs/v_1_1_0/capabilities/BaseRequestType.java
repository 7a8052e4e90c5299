package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the abstract base of WFS request bodies. Subclasses add their own elements and inherit
 * these three attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseRequestType")
public abstract class BaseRequestType extends Result {
	// The service and version attributes every WFS request carries; RequestHeaders fills them
	// from the service before a request is sent.
	@XmlAttribute(name = "service", required = true)
	protected String service;
	@XmlAttribute(name = "version", required = true)
	protected String version;
	/**
	 * This attribute is optional; null leaves it out of the request.
	 */
	@XmlAttribute(name = "handle")
	protected String handle;

	public String getService() {
		return this.service;
	}
	public void setService(String service) {
		this.service = service;
	}

	public String getVersion() {
		return this.version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	public String getHandle() {
		return this.handle;
	}
	public void setHandle(String handle) {
		this.handle = handle;
	}
}
