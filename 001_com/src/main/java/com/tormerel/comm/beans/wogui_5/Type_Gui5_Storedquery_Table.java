package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This container type adds one flag. Like the other Boolean attributes, it stays null, not false,
 * when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery_table", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Storedquery_Table extends Type_Gui5_Storedquery_Container {

	@XmlAttribute(name = "is_use_joined_layer")
	protected Boolean is_use_joined_layer;

	public Boolean isIs_Use_Joined_Layer() {
		return is_use_joined_layer;
	}

	public void setIs_Use_Joined_Layer(final Boolean value) {
		this.is_use_joined_layer = value;
	}
}
