package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order is error, map_fragment, labelling_engine, whatever order the fields are declared in
 * below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_map_serialize", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "map_fragment", "labelling_engine"})
public class Type_Subresponse_Map_Serialize extends Type_Subresponse_Ssc {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlElement(name = "map_fragment", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Fragment_Layer_Base64 map_fragment;
	// reference_scale is an attribute, so it is left out of propOrder. A null value omits the
	// attribute rather than writing zero.
	@XmlAttribute(name = "reference_scale")
	protected Double reference_scale;
	@XmlElement(name = "labelling_engine", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Labelling_Engine labelling_engine;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public Type_Map_Fragment_Layer_Base64 getMap_Fragment() {
		return map_fragment;
	}

	public void setMap_Fragment(final Type_Map_Fragment_Layer_Base64 value) {
		this.map_fragment = value;
	}

	// Returns the boxed value. Unboxing it when the attribute was absent throws
	// NullPointerException.
	public Double getReference_Scale() {
		return reference_scale;
	}

	public void setReference_Scale(final Double value) {
		this.reference_scale = value;
	}

	public Type_Labelling_Engine getLabelling_Engine() {
		return labelling_engine;
	}

	public void setLabelling_Engine(final Type_Labelling_Engine value) {
		this.labelling_engine = value;
	}
}
