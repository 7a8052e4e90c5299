package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds attributes only, so no propOrder is needed. All three values stay plain strings. fidset is
 * not split or checked here; whatever text arrives is passed on as is.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LAYER_SELECTION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class LAYER_SELECTION extends AJAXBBean {

	@XmlAttribute(name = "layerid")
	protected String layerid;
	@XmlAttribute(name = "fidset")
	protected String fidset;
	@XmlAttribute(name = "epaper_mapid")
	protected String epaper_mapid;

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

	public String getEpaper_Mapid() {
		return epaper_mapid;
	}

	public void setEpaper_Mapid(final String value) {
		this.epaper_mapid = value;
	}
}
