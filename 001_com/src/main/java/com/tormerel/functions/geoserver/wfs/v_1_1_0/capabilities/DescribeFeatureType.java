package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This marshals as the DescribeFeatureType root element, with service and version taken from
 * BaseRequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeFeatureTypeType", propOrder = { "typeNames" })
@XmlRootElement(name = "DescribeFeatureType")
public class DescribeFeatureType extends BaseRequestType {
	// One TypeName element per feature type to describe; none asks for all of them.
	@XmlElement(name = "TypeName")
	protected List<QName> typeNames;
	// Null leaves the attribute out, so the server uses its default (GML 3.1.1).
	@XmlAttribute(name = "outputFormat")
	protected String outputFormat;

	// Created on first access; the returned list is live and modifiable.
	public List<QName> getTypeNames() {
		if(typeNames == null)
			typeNames = new ArrayList<>();
		return typeNames;
	}

	public String getOutputFormat() {
		return this.outputFormat;
	}
	// Any string is written through unchanged as the attribute value.
	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}
}
