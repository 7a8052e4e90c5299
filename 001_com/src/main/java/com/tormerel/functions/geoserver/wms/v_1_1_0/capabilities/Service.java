package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Service metadata of a WMS 1.1.0 capabilities document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "title", "abstract_", "onlineResource", "fees", "accessConstraints" })
@XmlRootElement(name = "Service")
public class Service extends ConfigNode {

	// Name and Title are wrapper elements, so their text is read through getValue(). A missing
	// element leaves the field null.
	@XmlElement(name = "Name")
	protected Name name;
	@XmlElement(name = "Title")
	protected Title title;
	// The trailing underscore avoids the Java keyword. The element name stays Abstract, and
	// propOrder must use "abstract_". It is bound as a plain string, not the Abstract class.
	@XmlElement(name = "Abstract")
	protected String abstract_;
	@XmlElement(name = "OnlineResource")
	protected OnlineResource onlineResource;
	// Fees and AccessConstraints are free text and null when absent.
	@XmlElement(name = "Fees")
	protected String fees;
	@XmlElement(name = "AccessConstraints")
	protected String accessConstraints;

	public Name getName() {
		return name;
	}

	public void setName(final Name value) {
		this.name = value;
	}

	public Title getTitle() {
		return title;
	}

	public void setTitle(final Title value) {
		this.title = value;
	}

	public String getAbstract() {
		return abstract_;
	}

	public void setAbstract(final String value) {
		this.abstract_ = value;
	}

	public OnlineResource getOnlineResource() {
		return onlineResource;
	}

	public void setOnlineResource(final OnlineResource value) {
		this.onlineResource = value;
	}

	public String getFees() {
		return fees;
	}

	public void setFees(final String value) {
		this.fees = value;
	}

	public String getAccessConstraints() {
		return accessConstraints;
	}

	public void setAccessConstraints(final String value) {
		this.accessConstraints = value;
	}
}
