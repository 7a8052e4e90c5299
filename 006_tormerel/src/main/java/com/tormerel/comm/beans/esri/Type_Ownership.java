/*
 * Maps a JAXB type with a single allowOthersToQuery attribute and no child elements, so it
 * declares no propOrder.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_ownership", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Ownership extends AJAXBBean {

	@XmlAttribute(name = "allowOthersToQuery")
	protected Boolean allowOthersToQuery;

	/**
	 * Returns the boxed field unchanged, so the result is null when the attribute was absent, and
	 * unboxing it to boolean then throws NullPointerException.
	 */
	public Boolean isAllowOthersToQuery() {
		return allowOthersToQuery;
	}

	public void setAllowOthersToQuery(Boolean value) {
		this.allowOthersToQuery = value;
	}

}
