/*
 * JAXB-bound response in the soe namespace that extends Type_Response_Base with an optional soe_f
 * format attribute and the string attribute soe_r, mirroring Type_Request_Soe.
 */
package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Response_Soe extends Type_Response_Base {
	
	/**
	 * Same mapping as the request's soe_f: "xml" or "json", or null when absent.
	 */
	@XmlAttribute(name = "soe_f")
	protected Enum_Syn_Format soe_F;
	@XmlAttribute(name = "soe_r")
	protected String soe_R;
	
	public Enum_Syn_Format getSoe_F() {
		return soe_F;
	}
	public void setSoe_F(Enum_Syn_Format soe_F) {
		this.soe_F = soe_F;
	}
	public String getSoe_R() {
		return soe_R;
	}
	public void setSoe_R(String soe_R) {
		this.soe_R = soe_R;
	}

}
