/*
 * Binds an outline for XML as integer colour values, each written as its own color element in the
 * ArcGIS namespace, plus an optional width attribute.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_outline_sms", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "colors" })
public class Type_Outline_Sms extends AJAXBBean {
	@XmlElement(name = "color", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> colors;
	@XmlAttribute(name = "width")
	protected Double width;

	public List<Integer> getColors() {
		if (this.colors == null) {
			this.colors = new ArrayList();
		}
		return this.colors;
	}

	// Returns 1.0 while width is unset. Passing null to setWidth restores that default, and a null
	// field is omitted when marshalled.
	public double getWidth() {
		if (this.width == null) {
			return 1.0D;
		}
		return this.width;
	}

	public void setWidth(Double value) {
		this.width = value;
	}
}
