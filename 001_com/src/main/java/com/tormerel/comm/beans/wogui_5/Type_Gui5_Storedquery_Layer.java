package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds an id attribute to the inherited visualsearch. The id stays null when the attribute is
 * missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery_layer", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Storedquery_Layer extends Type_Gui5_Storedquery_Container {

	@XmlAttribute(name = "id")
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}
}
