package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_font", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Shape_Font extends AGui5Bean {

	@XmlAttribute(name = "enableBackground")
	protected Boolean enableBackground;
	@XmlAttribute(name = "background")
	protected String background;
	@XmlAttribute(name = "color")
	protected String color;
	@XmlAttribute(name = "size")
	protected String size;
	@XmlAttribute(name = "style")
	protected String style;
	@XmlAttribute(name = "family")
	protected String family;
	@XmlAttribute(name = "backgroundType")
	protected String backgroundType;

	public Boolean isEnableBackground() {
		return enableBackground;
	}

	public void setEnableBackground(final Boolean value) {
		this.enableBackground = value;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(final String value) {
		this.background = value;
	}

	public String getColor() {
		return color;
	}

	public void setColor(final String value) {
		this.color = value;
	}

	public String getSize() {
		return size;
	}

	public void setSize(final String value) {
		this.size = value;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(final String value) {
		this.style = value;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(final String value) {
		this.family = value;
	}

	public String getBackgroundType() {
		return backgroundType;
	}

	public void setBackgroundType(final String value) {
		this.backgroundType = value;
	}
}
