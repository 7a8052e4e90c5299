package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_font", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Shape_Font extends AGui5Bean {

	/**
	 * enableBackground and backgroundType are camel case in the XML, unlike the snake case
	 * elsewhere; the attribute names must match exactly.
	 */
	@XmlAttribute(name = "enableBackground")
	protected Boolean enableBackground;
	@XmlAttribute(name = "background")
	protected String background;
	@XmlAttribute(name = "color")
	protected String color;
	/**
	 * BigInteger accepts any size; intValue() truncates large values silently.
	 */
	@XmlAttribute(name = "size")
	protected BigInteger size;
	@XmlAttribute(name = "style")
	protected Enum_Gui5_Font_Style style;
	@XmlAttribute(name = "family")
	protected Enum_Gui5_Font_Family family;
	@XmlAttribute(name = "backgroundType")
	protected Enum_Gui5_Font_Background_Type backgroundType;

	/**
	 * May return null when the attribute is absent, so unboxing it directly throws.
	 */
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

	public BigInteger getSize() {
		return size;
	}

	public void setSize(final BigInteger value) {
		this.size = value;
	}

	public Enum_Gui5_Font_Style getStyle() {
		return style;
	}

	public void setStyle(final Enum_Gui5_Font_Style value) {
		this.style = value;
	}

	public Enum_Gui5_Font_Family getFamily() {
		return family;
	}

	public void setFamily(final Enum_Gui5_Font_Family value) {
		this.family = value;
	}

	public Enum_Gui5_Font_Background_Type getBackgroundType() {
		return backgroundType;
	}

	public void setBackgroundType(final Enum_Gui5_Font_Background_Type value) {
		this.backgroundType = value;
	}
}
