/*
 * Extends Type_Response_Base with one optional item child element and a success attribute, each
 * stored as a plain field.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_upload", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "item" })
public class Type_Response_Upload extends Type_Response_Base {

	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Item item;
	// Boxed Boolean kept apart from item. It is null when the attribute is absent, so check
	// isSuccess() for null before unboxing. A true value does not mean item is set.
	@XmlAttribute(name = "success")
	protected Boolean success;

	public Type_Item getItem() {
		return item;
	}

	public void setItem(Type_Item value) {
		this.item = value;
	}

	public Boolean isSuccess() {
		return success;
	}

	public void setSuccess(Boolean value) {
		this.success = value;
	}

}
