package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One response of the WO_EXT epaper component: the result of the command, or the error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RES", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class RES extends AJAXBBean {

	/**
	 * The field that is filled shows which command was answered. An ERROR may come instead of a
	 * result, so check getERROR before reading the others.
	 */
	@XmlElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected VERSION version;
	@XmlElement(name = "EPAPERS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected EPAPERS epapers;
	@XmlElement(name = "EXPORT_EPAPER", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected EXPORT_EPAPER export_epaper;
	@XmlElement(name = "EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected EXPORT_EPAPER_EXTENTS export_epaper_extents;
	/**
	 * Its level can be info or warn, so a non-null ERROR does not always mean failure.
	 */
	@XmlElement(name = "ERROR", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected ERROR error;

	public VERSION getVERSION() {
		return version;
	}

	public void setVERSION(final VERSION value) {
		this.version = value;
	}

	public EPAPERS getEPAPERS() {
		return epapers;
	}

	public void setEPAPERS(final EPAPERS value) {
		this.epapers = value;
	}

	public EXPORT_EPAPER getEXPORT_EPAPER() {
		return export_epaper;
	}

	public void setEXPORT_EPAPER(final EXPORT_EPAPER value) {
		this.export_epaper = value;
	}

	public EXPORT_EPAPER_EXTENTS getEXPORT_EPAPER_EXTENTS() {
		return export_epaper_extents;
	}

	public void setEXPORT_EPAPER_EXTENTS(final EXPORT_EPAPER_EXTENTS value) {
		this.export_epaper_extents = value;
	}

	public ERROR getERROR() {
		return error;
	}

	public void setERROR(final ERROR value) {
		this.error = value;
	}
}
