/*
 * Root element SYN_REST: inherits the REQ and RES children from Type_Comm and adds one
 * syn_endpoint attribute, marshalled straight from the field.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SYN_REST", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class SYN_REST extends Type_Comm {

	/**
	 * Required only in the schema sense; nothing here checks it, so a null value is simply omitted
	 * when marshalled.
	 */
	@XmlAttribute(name = "syn_endpoint", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String syn_Endpoint;

	public String getSyn_Endpoint() {
		return syn_Endpoint;
	}

	public void setSyn_Endpoint(String syn_Endpoint) {
		this.syn_Endpoint = syn_Endpoint;
	}
}
