package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Layout details the plot service reports for a LAYOUT: whether the layout carries an overview
 * map and the dynamic (fillable) elements it offers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"dynamic_elements"})
@XmlRootElement(name = "LAYOUTINFO", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class LAYOUTINFO extends AJAXBBean {

	// No setter. With field access, only JAXB unmarshalling fills this, so a bean built in code
	// reports null.
	@XmlAttribute(name = "has_overview_map")
	protected Boolean has_overview_map;
	@XmlElement(name = "DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected DYNAMIC_ELEMENTS dynamic_elements;

	public Boolean isHas_Overview_Map() {
		return has_overview_map;
	}

	// Not created on demand, so this is null when the XML carries no DYNAMIC_ELEMENTS child.
	public DYNAMIC_ELEMENTS getDYNAMIC_ELEMENTS() {
		return dynamic_elements;
	}

	public void setDYNAMIC_ELEMENTS(final DYNAMIC_ELEMENTS value) {
		this.dynamic_elements = value;
	}
}
