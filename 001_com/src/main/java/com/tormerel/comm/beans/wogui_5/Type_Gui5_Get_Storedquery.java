package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Same id_query attribute as Type_Gui5_Get_Querybuilder. Only the type name tells the two apart in
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_get_storedquery", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Get_Storedquery extends Type_Gui5_Qr {

	@XmlAttribute(name = "id_query")
	protected String id_query;

	public String getId_Query() {
		return id_query;
	}

	public void setId_Query(final String value) {
		this.id_query = value;
	}
}
