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
	/**
	 * No range is checked on width or opacity; null means the attribute was absent.
	 */
	@XmlAttribute(name = "width")
	protected Double width;
	@XmlAttribute(name = "style")
	protected Enum_Gui5_Stroke_Style style;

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

	public Double getWidth() {
		return width;
	}

	public void setWidth(final Double value) {
		this.width = value;
	}

	public Enum_Gui5_Stroke_Style getStyle() {
		return style;
	}

	public void setStyle(final Enum_Gui5_Stroke_Style value) {
		this.style = value;
	}
}
