package com.tormerel.comm.beans.woupload_container;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty XmlType name makes this an anonymous type under the root element. propOrder holds the
 * field name upload_items, not the element name UPLOAD_ITEMS, so renaming the field means changing
 * both.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"upload_items"})
@XmlRootElement(name = "UPLOAD_CONTAINER", namespace = "http://www.tormerel.com/schemas/woupload_container")
public class UPLOAD_CONTAINER extends AJAXBBean {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlElement(name = "UPLOAD_ITEMS", namespace = "http://www.tormerel.com/schemas/woupload_container")
	protected List<Type_Upload_Item> upload_items;

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	// Never null; items are added through the returned live list.
	public List<Type_Upload_Item> getUPLOAD_ITEMS() {
		if (upload_items == null) {
			upload_items = new ArrayList<Type_Upload_Item>();
		}
		return upload_items;
	}
}
