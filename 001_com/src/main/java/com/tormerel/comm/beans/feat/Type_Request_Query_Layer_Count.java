package com.tormerel.comm.beans.feat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds one attribute to the layer query. It adds no elements, so the inherited element order still
 * applies unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_layer_count", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Query_Layer_Count extends Type_Request_Query_Layer {

	/**
	 * A Boolean wrapper, so an unset flag is omitted instead of being written as false.
	 */
	@XmlAttribute(name = "returnCountOnly")
	protected Boolean returnCountOnly;

	public Boolean isReturnCountOnly() {
		return returnCountOnly;
	}

	public void setReturnCountOnly(final Boolean value) {
		this.returnCountOnly = value;
	}
}
