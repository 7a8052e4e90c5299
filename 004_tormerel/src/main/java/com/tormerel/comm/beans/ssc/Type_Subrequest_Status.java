package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_status", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Status extends Type_Subrequest_Ssc {

	/**
	 * Optional attribute. It is null when absent, and nothing here checks its content.
	 */
	@XmlAttribute(name = "soe_gateway_resource")
	protected String soe_gateway_resource;

	public String getSoe_Gateway_Resource() {
		return soe_gateway_resource;
	}

	public void setSoe_Gateway_Resource(final String value) {
		this.soe_gateway_resource = value;
	}
}
