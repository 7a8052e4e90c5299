/*
 * Extends the key-value type with one paramUrl element in the ArcGIS namespace, which JAXB writes
 * after whatever elements the parent type binds.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Kv_Value;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_paramurl_gp_value", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "paramUrl" })
public class Type_Paramurl_Gp_Value extends Type_Kv_Value {
	// required applies in the schema sense only; nothing in this class checks that a value was
	// set.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected String paramUrl;

	public String getParamUrl() {
		return this.paramUrl;
	}

	public void setParamUrl(String value) {
		this.paramUrl = value;
	}
}
