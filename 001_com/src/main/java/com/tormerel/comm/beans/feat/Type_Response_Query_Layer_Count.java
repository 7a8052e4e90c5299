package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_layer_count", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Response_Query_Layer_Count extends Type_Response_Base {

	/**
	 * Integer wrapper, so null means the count attribute was absent, which is not the same as
	 * zero.
	 */
	@XmlAttribute(name = "count")
	protected Integer count;

	public Integer getCount() {
		return count;
	}

	public void setCount(final Integer value) {
		this.count = value;
	}
}
