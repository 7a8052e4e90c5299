package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_route_layer", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"attributeParameterValues", "networkClasses"})
public class Type_Response_Route_Layer extends Type_Response_Base {

	@XmlElement(name = "attributeParameterValues", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<AttributeParameterValue> attributeParameterValues;
	@XmlElement(name = "networkClasses", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Object> networkClasses;
	@XmlAttribute(name = "outputSpatialReference")
	protected String outputSpatialReference;

	public List<AttributeParameterValue> getAttributeParameterValues() {
		if (attributeParameterValues == null) {
			attributeParameterValues = new ArrayList<AttributeParameterValue>();
		}
		return attributeParameterValues;
	}

	public List<Object> getNetworkClasses() {
		if (networkClasses == null) {
			networkClasses = new ArrayList<Object>();
		}
		return networkClasses;
	}

	public String getOutputSpatialReference() {
		return outputSpatialReference;
	}

	public void setOutputSpatialReference(final String value) {
		this.outputSpatialReference = value;
	}
}
