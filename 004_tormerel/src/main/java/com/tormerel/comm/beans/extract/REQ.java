package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One request to the WO_EXT extract component; one of its commands is set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class REQ extends AJAXBBean {

	/**
	 * Nothing here enforces the one-command rule. All three fields may be set, or all left null,
	 * and each is marshalled only when it is not null.
	 */
	@XmlElement(name = "GET_VERSION", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected GET_VERSION get_version;
	@XmlElement(name = "GET_EXTRACT", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected GET_EXTRACT get_extract;
	@XmlElement(name = "GET_EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected GET_EXTRACT_PROFILES get_extract_profiles;

	/**
	 * Each getter returns null when its command was not set or was absent from the unmarshalled
	 * XML.
	 */
	public GET_VERSION getGET_VERSION() {
		return get_version;
	}

	public void setGET_VERSION(final GET_VERSION value) {
		this.get_version = value;
	}

	public GET_EXTRACT getGET_EXTRACT() {
		return get_extract;
	}

	public void setGET_EXTRACT(final GET_EXTRACT value) {
		this.get_extract = value;
	}

	public GET_EXTRACT_PROFILES getGET_EXTRACT_PROFILES() {
		return get_extract_profiles;
	}

	public void setGET_EXTRACT_PROFILES(final GET_EXTRACT_PROFILES value) {
		this.get_extract_profiles = value;
	}
}
