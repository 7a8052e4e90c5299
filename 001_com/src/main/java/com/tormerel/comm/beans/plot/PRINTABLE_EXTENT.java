package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children are written in propOrder: all CENTERPOINT_SCALES entries first, then EXTENT. The
 * max_pages attribute stands outside that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"centerpoint_scales", "extent"})
@XmlRootElement(name = "PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class PRINTABLE_EXTENT extends AJAXBBean {

	@XmlElement(name = "CENTERPOINT_SCALES", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<CENTERPOINT_SCALE> centerpoint_scales;
	@XmlElement(name = "EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected EXTENT extent;
	// Null when the attribute is absent, so check before unboxing.
	@XmlAttribute(name = "max_pages")
	protected Integer max_pages;

	// Never returns null. It hands out the live list, so callers add entries to it instead of
	// setting a new one.
	public List<CENTERPOINT_SCALE> getCENTERPOINT_SCALES() {
		if (centerpoint_scales == null) {
			centerpoint_scales = new ArrayList<CENTERPOINT_SCALE>();
		}
		return centerpoint_scales;
	}

	public EXTENT getEXTENT() {
		return extent;
	}

	public void setEXTENT(final EXTENT value) {
		this.extent = value;
	}

	public Integer getMax_Pages() {
		return max_pages;
	}

	public void setMax_Pages(final Integer value) {
		this.max_pages = value;
	}
}
