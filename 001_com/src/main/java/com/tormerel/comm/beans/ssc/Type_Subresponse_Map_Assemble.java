package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts map_reference before error in the output. Every element field must appear in it,
 * or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_map_assemble", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_reference", "error"})
public class Type_Subresponse_Map_Assemble extends Type_Subresponse_Ssc {

	@XmlElement(name = "map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Reference map_reference;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	public Type_Map_Reference getMap_Reference() {
		return map_reference;
	}

	public void setMap_Reference(final Type_Map_Reference value) {
		this.map_reference = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
