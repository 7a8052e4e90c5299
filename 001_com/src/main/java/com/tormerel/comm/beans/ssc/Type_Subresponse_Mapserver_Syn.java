package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts labelling_engine before layer_infos, although the fields are declared the other
 * way round. The XML follows propOrder, not declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_mapserver_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "labelling_engine", "layer_infos", "transformations"})
public class Type_Subresponse_Mapserver_Syn extends Type_Subresponse_Ssc {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlElement(name = "layer_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Layer_Info_Syn> layer_infos;
	// This is an attribute, not an element, so it is absent from propOrder. Null means the
	// attribute is not written.
	@XmlAttribute(name = "reference_scale")
	protected Double reference_scale;
	@XmlElement(name = "labelling_engine", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Labelling_Engine labelling_engine;
	@XmlElement(name = "transformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> transformations;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	// Both list getters create an empty list on first call. There are no setters, so callers fill
	// the returned list in place.
	public List<Type_Layer_Info_Syn> getLayer_Infos() {
		if (layer_infos == null) {
			layer_infos = new ArrayList<Type_Layer_Info_Syn>();
		}
		return layer_infos;
	}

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

	public List<Type_Geotransformation_Syn> getTransformations() {
		if (transformations == null) {
			transformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return transformations;
	}
}
