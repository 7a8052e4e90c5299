package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One response of the WO_EXT extract component: the result of the command, or the error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RES", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class RES extends AJAXBBean {

	/**
	 * Nothing here enforces a single result. Any mix of these may be non-null after unmarshalling,
	 * so check ERROR as well as the result field.
	 */
	@XmlElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected VERSION version;
	@XmlElement(name = "EXTRACT", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected EXTRACT extract;
	@XmlElement(name = "EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected EXTRACT_PROFILES extract_profiles;
	/**
	 * With no import, this resolves to the ERROR class of this package, not the plot package's
	 * class of the same name.
	 */
	@XmlElement(name = "ERROR", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected ERROR error;

	public VERSION getVERSION() {
		return version;
	}

	public void setVERSION(final VERSION value) {
		this.version = value;
	}

	public EXTRACT getEXTRACT() {
		return extract;
	}

	public void setEXTRACT(final EXTRACT value) {
		this.extract = value;
	}

	public EXTRACT_PROFILES getEXTRACT_PROFILES() {
		return extract_profiles;
	}

	public void setEXTRACT_PROFILES(final EXTRACT_PROFILES value) {
		this.extract_profiles = value;
	}

	public ERROR getERROR() {
		return error;
	}

	public void setERROR(final ERROR value) {
		this.error = value;
	}
}
