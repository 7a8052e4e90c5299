/*
 * Extends Type_Kv_Value with one required paramUrl child element, bound by JAXB through the field.
 * Its propOrder lists only the single element this class adds.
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

	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected String paramUrl;

	// Returns null until a value is set or unmarshalled.
	public String getParamUrl() {
		return paramUrl;
	}

	public void setParamUrl(String value) {
		this.paramUrl = value;
	}

}
