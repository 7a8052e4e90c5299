package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_route_layer", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"attributeParameterValues", "networkClasses", "outputSpatialReference"})
public class Type_Response_Route_Layer extends Type_Response_Base {

	// The element type is AttributeParameterValue, not the Type_Attribute_Parameter_Value used by
	// Type_Request_Solve, so lists of one cannot be passed as the other.
	@XmlElement(name = "attributeParameterValues", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<AttributeParameterValue> attributeParameterValues;
	@XmlElement(name = "networkClasses", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<NetworkClass> networkClasses;
	// Spatial reference from the comm package, unlike the esri class used in Type_Request_Solve.
	@XmlElement(name = "outputSpatialReference", namespace = "http://www.tormerel.com/schemas/netw")
	protected Type_Spatial_Reference outputSpatialReference;

	// Both lists are created on first access and are never null.
	public List<AttributeParameterValue> getAttributeParameterValues() {
		if (attributeParameterValues == null) {
			attributeParameterValues = new ArrayList<AttributeParameterValue>();
		}
		return attributeParameterValues;
	}

	public List<NetworkClass> getNetworkClasses() {
		if (networkClasses == null) {
			networkClasses = new ArrayList<NetworkClass>();
		}
		return networkClasses;
	}

	public Type_Spatial_Reference getOutputSpatialReference() {
		return outputSpatialReference;
	}

	public void setOutputSpatialReference(final Type_Spatial_Reference value) {
		this.outputSpatialReference = value;
	}
}
