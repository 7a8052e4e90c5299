package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_fill", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Shape_Fill extends AGui5Bean {

	/**
	 * No range check: any Double from the XML or a caller is kept as is, and null means absent.
	 */
	@XmlAttribute(name = "opacity")
	protected Double opacity;
	@XmlAttribute(name = "color")
	protected String color;

	public Double getOpacity() {
		return opacity;
	}

	public void setOpacity(final Double value) {
		this.opacity = value;
	}

	public String getColor() {
		return color;
	}

	public void setColor(final String value) {
		this.color = value;
	}
}
