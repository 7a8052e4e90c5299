package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper so that a SERIES_PAGE holds all its SET_DYNAMIC_ELEMENT entries inside one
 * SET_DYNAMIC_ELEMENTS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"set_dynamic_elements"})
@XmlRootElement(name = "SET_DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SET_DYNAMIC_ELEMENTS extends AJAXBBean {

	@XmlElement(name = "SET_DYNAMIC_ELEMENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<SET_DYNAMIC_ELEMENT> set_dynamic_elements;

	// Never null. Returns the live list, and its order is the written order.
	public List<SET_DYNAMIC_ELEMENT> getSET_DYNAMIC_ELEMENTS() {
		if (set_dynamic_elements == null) {
			set_dynamic_elements = new ArrayList<SET_DYNAMIC_ELEMENT>();
		}
		return set_dynamic_elements;
	}
}
