package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Url and itemID are independent optional attributes; nothing here requires one of them or forbids
 * both.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_datafile", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Gp_Value_Datafile extends Type_Mixed_Value_Complex {

	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "itemID")
	protected String itemID;

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(final String value) {
		this.itemID = value;
	}
}
