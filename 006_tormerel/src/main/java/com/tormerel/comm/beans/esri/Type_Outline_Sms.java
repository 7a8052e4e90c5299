/*
 * Maps a JAXB type with a repeated integer color element and an optional width attribute that
 * reads back with a fallback.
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
		if (colors == null) {
			colors = new ArrayList<>();
		}
		return this.colors;
	}

	// Returns 1 when no width was set or unmarshalled, and otherwise the stored value unboxed. For
	// example, an unset width gives 1.0, setWidth(2.5) gives 2.5, and setWidth(null) brings back
	// 1.0. The field itself stays null, so JAXB, reading fields directly, leaves the attribute out
	// rather than writing 1.
	public double getWidth() {
		if (width == null)
			return 1;
		return width;
	}

	public void setWidth(Double value) {
		this.width = value;
	}

}
