package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_item", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Item extends AJAXBBean {

	/**
	 * The only field; a null itemID is omitted from the XML rather than written empty.
	 */
	@XmlAttribute(name = "itemID")
	protected String itemID;

	public String getItemID() {
		return itemID;
	}

	public void setItemID(final String value) {
		this.itemID = value;
	}
}
