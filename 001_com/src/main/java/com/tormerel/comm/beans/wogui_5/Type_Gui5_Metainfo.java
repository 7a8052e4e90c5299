package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries a single product_level attribute as a raw string; it is null when the XML omits it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_metainfo", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Metainfo extends AGui5Bean {

	@XmlAttribute(name = "product_level")
	protected String product_level;

	public String getProduct_Level() {
		return product_level;
	}

	public void setProduct_Level(final String value) {
		this.product_level = value;
	}
}
