package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a WMS 1.1.0 capabilities document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "service", "capability" })
@XmlRootElement(name = "WMT_MS_Capabilities")
public class WMT_MS_Capabilities extends ConfigNode {

	// The version attribute is kept as text, with no numeric comparison here.
	@XmlAttribute(name = "version")
	protected String version;
	// Kept as text. Its ordering, if any, is up to the caller.
	@XmlAttribute(name = "updateSequence")
	protected String updateSequence;
	// propOrder writes Service before Capability. A missing element leaves either field null.
	@XmlElement(name = "Service")
	protected Service service;
	@XmlElement(name = "Capability")
	protected Capability capability;

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}

	public String getUpdateSequence() {
		return updateSequence;
	}

	public void setUpdateSequence(final String value) {
		this.updateSequence = value;
	}

	public Service getService() {
		return service;
	}

	public void setService(final Service value) {
		this.service = value;
	}

	public Capability getCapability() {
		return capability;
	}

	public void setCapability(final Capability value) {
		this.capability = value;
	}
}
