package com.tormerel.comm.beans.geonis_featureserver;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The features a GEONIS network trace returns, each with the ids of the layers it belongs to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_features", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
public class Type_Response_Query_Features extends Type_Response_Base {

	/**
	 * A single Array_Of_Feature bean in the geonis_featureserver namespace. It is null when the
	 * response has no features element, since nothing creates it lazily.
	 */
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
	protected Array_Of_Feature features;

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}
}
