package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_statistics", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Response_Query_Statistics extends Type_Response_Base {

	/**
	 * This is a Boolean, so a missing attribute stays null, which is distinct from false.
	 */
	@XmlAttribute(name = "exceededTransferLimit")
	protected Boolean exceededTransferLimit;
	/**
	 * Unlike list getters elsewhere, this is not created on read. It stays null when the answer
	 * has no features element.
	 */
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Feature features;

	public Boolean isExceededTransferLimit() {
		return exceededTransferLimit;
	}

	public void setExceededTransferLimit(final Boolean value) {
		this.exceededTransferLimit = value;
	}

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}
}
