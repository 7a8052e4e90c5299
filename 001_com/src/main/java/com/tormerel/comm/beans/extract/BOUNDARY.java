package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so each COORD item appears as its own COORDS element, with no wrapper
 * element around them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "BOUNDARY", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class BOUNDARY extends AJAXBBean {

	@XmlElement(name = "COORDS", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected List<COORD> COORDS;

	/**
	 * Never returns null. Add points to the returned live list, because there is no setter.
	 */
	public List<COORD> getCOORDS() {
		if (COORDS == null) {
			COORDS = new ArrayList<COORD>();
		}
		return this.COORDS;
	}
}
