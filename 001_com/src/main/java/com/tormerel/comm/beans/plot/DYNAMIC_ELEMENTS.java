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
		propOrder = {"dynamic_elements"})
@XmlRootElement(name = "DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class DYNAMIC_ELEMENTS extends AJAXBBean {

	// Each entry becomes its own DYNAMIC_ELEMENT child, repeated directly under DYNAMIC_ELEMENTS.
	@XmlElement(name = "DYNAMIC_ELEMENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<DYNAMIC_ELEMENT> dynamic_elements;

	// Created on first access, never null. Entries are added to the returned live list.
	public List<DYNAMIC_ELEMENT> getDYNAMIC_ELEMENTS() {
		if (dynamic_elements == null) {
			dynamic_elements = new ArrayList<DYNAMIC_ELEMENT>();
		}
		return dynamic_elements;
	}
}
