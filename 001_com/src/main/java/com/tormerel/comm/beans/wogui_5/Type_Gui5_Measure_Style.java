package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Attribute-only type with no element content, so it has no propOrder. A null bg_enabled means the
 * attribute was absent, which is not the same as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_measure_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Measure_Style extends AGui5Bean {

	@XmlAttribute(name = "bg_color")
	protected String bg_color;
	@XmlAttribute(name = "border_color")
	protected String border_color;
	@XmlAttribute(name = "bg_enabled")
	protected Boolean bg_enabled;

	public String getBg_Color() {
		return bg_color;
	}

	public void setBg_Color(final String value) {
		this.bg_color = value;
	}

	public String getBorder_Color() {
		return border_color;
	}

	public void setBorder_Color(final String value) {
		this.border_color = value;
	}

	public Boolean getBg_Enabled() {
		return bg_enabled;
	}

	public void setBg_Enabled(final Boolean value) {
		this.bg_enabled = value;
	}
}
