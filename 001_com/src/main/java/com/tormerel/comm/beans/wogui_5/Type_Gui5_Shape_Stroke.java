package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_stroke", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Shape_Stroke extends AGui5Bean {

	@XmlAttribute(name = "opacity")
	protected Double opacity;
	@XmlAttribute(name = "color")
	protected String color;
	@XmlAttribute(name = "width")
	protected String width;
	@XmlAttribute(name = "style")
	protected String style;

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

	public String getWidth() {
		return width;
	}

	public void setWidth(final String value) {
		this.width = value;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(final String value) {
		this.style = value;
	}
}
