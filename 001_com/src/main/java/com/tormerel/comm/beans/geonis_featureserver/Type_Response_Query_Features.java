package com.tormerel.comm.beans.geonis_featureserver;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_features", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
public class Type_Response_Query_Features extends Type_Response_Base {

	@XmlAttribute(name = "features")
	protected String features;

	public String getFeatures() {
		return features;
	}

	public void setFeatures(final String value) {
		this.features = value;
	}
}
