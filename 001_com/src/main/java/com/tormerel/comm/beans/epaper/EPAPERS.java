package com.tormerel.comm.beans.epaper;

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
		propOrder = {"epapers"})
@XmlRootElement(name = "EPAPERS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class EPAPERS extends AJAXBBean {

	// Each item is written as an element also named EPAPERS, inside the EPAPERS root.
	@XmlElement(name = "EPAPERS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected List<EPAPER> epapers;

	// Never returns null. The list is created on first use, and callers add to it directly, since
	// there is no setter.
	public List<EPAPER> getEPAPERS() {
		if (epapers == null) {
			epapers = new ArrayList<EPAPER>();
		}
		return epapers;
	}
}
