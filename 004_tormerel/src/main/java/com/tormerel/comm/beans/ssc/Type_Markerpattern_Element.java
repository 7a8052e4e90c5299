package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One element of a marker line template: a filled length followed by a blank length.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_markerpattern_element", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Markerpattern_Element extends AJAXBBean {

	/**
	 * Boxed Integers, so filled and blank are null when their attribute is absent, and unboxing
	 * either one then throws NullPointerException.
	 */
	@XmlAttribute(name = "filled")
	protected Integer filled;
	@XmlAttribute(name = "blank")
	protected Integer blank;

	public Integer getFilled() {
		return filled;
	}

	public void setFilled(final Integer value) {
		this.filled = value;
	}

	public Integer getBlank() {
		return blank;
	}

	public void setBlank(final Integer value) {
		this.blank = value;
	}
}
