package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One request to the WO_EXT epaper component; one of its commands is set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class REQ extends AJAXBBean {

	/**
	 * Each command is its own optional element. The setters do not clear the others, so setting a
	 * second command puts both into the marshalled REQ.
	 */
	@XmlElement(name = "GET_VERSION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected GET_VERSION get_version;
	@XmlElement(name = "GET_EPAPERS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected GET_EPAPERS get_epapers;
	@XmlElement(name = "GET_EXPORT_EPAPER", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected GET_EXPORT_EPAPER get_export_epaper;
	/**
	 * The element names are fixed by the annotations, so renaming a lowercase field does not
	 * change the XML.
	 */
	@XmlElement(name = "GET_EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected GET_EXPORT_EPAPER_EXTENTS get_export_epaper_extents;

	public GET_VERSION getGET_VERSION() {
		return get_version;
	}

	public void setGET_VERSION(final GET_VERSION value) {
		this.get_version = value;
	}

	public GET_EPAPERS getGET_EPAPERS() {
		return get_epapers;
	}

	public void setGET_EPAPERS(final GET_EPAPERS value) {
		this.get_epapers = value;
	}

	public GET_EXPORT_EPAPER getGET_EXPORT_EPAPER() {
		return get_export_epaper;
	}

	public void setGET_EXPORT_EPAPER(final GET_EXPORT_EPAPER value) {
		this.get_export_epaper = value;
	}

	public GET_EXPORT_EPAPER_EXTENTS getGET_EXPORT_EPAPER_EXTENTS() {
		return get_export_epaper_extents;
	}

	public void setGET_EXPORT_EPAPER_EXTENTS(final GET_EXPORT_EPAPER_EXTENTS value) {
		this.get_export_epaper_extents = value;
	}
}
