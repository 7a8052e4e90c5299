/*
 * Abstract base of the request beans, carrying the response format f, a version string v and two
 * id attributes the schema requires. Getters for f and v fill in defaults when the field is null,
 * while JAXB marshals the raw fields, so the defaults show only to Java callers and never appear
 * in the XML.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_base", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlSeeAlso({
		com.tormerel.comm.beans.admn.Type_Request_Token.class,
		com.tormerel.comm.beans.comm.Type_Request_Info.class,
		com.tormerel.comm.beans.sgc.Type_Request_Sgc.class,
		com.tormerel.comm.beans.comm.Type_Request_Auth.class,
		com.tormerel.comm.beans.ssc.Type_Request_Ssc.class
})
public abstract class Type_Request_Base extends AJAXBBean {

	@XmlAttribute(name = "f")
	protected Enum_Request_Format f;

	@XmlAttribute(name = "v")
	protected String v;

	// Required in the schema only; a missing value unmarshals as null and the getter returns it
	// unchanged.
	@XmlAttribute(name = "syn_id_client", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String syn_Id_Client;

	@XmlAttribute(name = "syn_id_request", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String syn_Id_Request;

	// Example: a request parsed without f returns JSON here, and setF(null) restores that default.
	public Enum_Request_Format getF() {
		if (f == null) {
			return Enum_Request_Format.JSON;
		}
		return f;
	}

	public void setF(Enum_Request_Format value) {
		f = value;
	}

	// Same pattern: a request with no v attribute yields the string 10.2.
	public String getV() {
		if (v == null) {
			return "10.2";
		}
		return v;
	}

	public void setV(String value) {
		v = value;
	}

	public String getSyn_Id_Client() {
		return syn_Id_Client;
	}

	public void setSyn_Id_Client(String syn_Id_Client) {
		this.syn_Id_Client = syn_Id_Client;
	}

	public String getSyn_Id_Request() {
		return syn_Id_Request;
	}

	public void setSyn_Id_Request(String syn_Id_Request) {
		this.syn_Id_Request = syn_Id_Request;
	}
}
