/*
 * Carries one optional allowOthersToQuery attribute for XML binding.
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
	 * Returns the boxed value, which is null when the attribute was absent, so unboxing it
	 * straight into a boolean throws a NullPointerException.
	 */
	public Boolean isAllowOthersToQuery() {
		return this.allowOthersToQuery;
	}

	public void setAllowOthersToQuery(Boolean value) {
		this.allowOthersToQuery = value;
	}
}
