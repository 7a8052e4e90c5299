package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One request to the WO_EXT plot component; one of its commands is set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class REQ extends AJAXBBean {

	/**
	 * The four command fields are independent. Nothing here stops several being set, and a null
	 * one is left out of the XML.
	 */
	@XmlElement(name = "GET_VERSION", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected GET_VERSION get_version;
	/**
	 * GET_LAYOUTS is a subclass of LAYOUTS; RES declares its field as LAYOUTS itself.
	 */
	@XmlElement(name = "GET_LAYOUTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected GET_LAYOUTS get_layouts;
	@XmlElement(name = "GET_EXPORT_LAYOUT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected GET_EXPORT_LAYOUT get_export_layout;
	@XmlElement(name = "GET_PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected GET_PRINTABLE_EXTENT get_printable_extent;

	/**
	 * Getters return null for commands not set. A REQ with all four null marshals to an empty
	 * element.
	 */
	public GET_VERSION getGET_VERSION() {
		return get_version;
	}

	public void setGET_VERSION(final GET_VERSION value) {
		this.get_version = value;
	}

	public GET_LAYOUTS getGET_LAYOUTS() {
		return get_layouts;
	}

	public void setGET_LAYOUTS(final GET_LAYOUTS value) {
		this.get_layouts = value;
	}

	public GET_EXPORT_LAYOUT getGET_EXPORT_LAYOUT() {
		return get_export_layout;
	}

	public void setGET_EXPORT_LAYOUT(final GET_EXPORT_LAYOUT value) {
		this.get_export_layout = value;
	}

	public GET_PRINTABLE_EXTENT getGET_PRINTABLE_EXTENT() {
		return get_printable_extent;
	}

	public void setGET_PRINTABLE_EXTENT(final GET_PRINTABLE_EXTENT value) {
		this.get_printable_extent = value;
	}
}
