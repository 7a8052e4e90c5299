package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LAYER_SELECTION", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class LAYER_SELECTION extends AJAXBBean {

	@XmlAttribute(name = "layerid")
	protected String layerid;
	/**
	 * One string attribute, not a list. All feature ids travel packed into this single value.
	 */
	@XmlAttribute(name = "fidset")
	protected String fidset;
	/**
	 * Each selection carries its own focus_map, separate from the one on the request.
	 */
	@XmlAttribute(name = "focus_map")
	protected String focus_map;

	public String getLayerid() {
		return layerid;
	}

	public void setLayerid(final String value) {
		this.layerid = value;
	}

	public String getFidset() {
		return fidset;
	}

	public void setFidset(final String value) {
		this.fidset = value;
	}

	public String getFocus_Map() {
		return focus_map;
	}

	public void setFocus_Map(final String value) {
		this.focus_map = value;
	}
}
