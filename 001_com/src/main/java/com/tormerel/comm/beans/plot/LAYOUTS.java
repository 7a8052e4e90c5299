package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"layouts"})
@XmlRootElement(name = "LAYOUTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class LAYOUTS extends AJAXBBean {

	// Entries are written as child elements named LAYOUTS, not LAYOUT. Input must use that name to
	// be read into this list.
	@XmlElement(name = "LAYOUTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<LAYOUT> layouts;

	// Created on first access, never null. Entries are added to the returned live list.
	public List<LAYOUT> getLAYOUTS() {
		if (layouts == null) {
			layouts = new ArrayList<LAYOUT>();
		}
		return layouts;
	}
}
