package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_get_toolbuffer", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Get_Toolbuffer extends Type_Gui5_Qr {

	/**
	 * Unqualified attribute with no default, so it is null when absent.
	 */
	@XmlAttribute(name = "component_id")
	protected String component_id;

	public String getComponent_Id() {
		return component_id;
	}

	public void setComponent_Id(final String value) {
		this.component_id = value;
	}
}
