/*
 * JAXB-bound request in the soe namespace that extends Type_Request_Auth with two optional
 * attributes: soe_f, holding an Enum_Syn_Format, and the string soe_q.
 */
package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Request_Soe extends Type_Request_Auth {
	
	@XmlAttribute(name = "soe_f")
	protected Enum_Syn_Format soe_F;
	@XmlAttribute(name = "soe_q")
	protected String soe_Q;
	
	public Enum_Syn_Format getSoe_F() {
		return soe_F;
	}
	public void setSoe_F(Enum_Syn_Format soe_F) {
		this.soe_F = soe_F;
	}
	public String getSoe_Q() {
		return soe_Q;
	}
	public void setSoe_Q(String soe_Q) {
		this.soe_Q = soe_Q;
	}
	
}
