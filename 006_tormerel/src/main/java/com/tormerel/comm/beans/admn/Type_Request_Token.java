package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.esri.Enum_Client_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Request_Base, not Type_Request_Auth like the other admin requests here, and carries
 * username and password itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_token", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Request_Token extends Type_Request_Base {

	/**
	 * Every field is an optional attribute; a null field is left out when marshalling.
	 */
	@XmlAttribute(name = "referer")
	protected String referer;
	@XmlAttribute(name = "username")
	protected String username;
	@XmlAttribute(name = "password")
	protected String password;
	@XmlAttribute(name = "client")
	protected Enum_Client_Type client;

	public String getReferer() {
		return referer;
	}

	public void setReferer(final String value) {
		this.referer = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String value) {
		this.username = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String value) {
		this.password = value;
	}

	public Enum_Client_Type getClient() {
		return client;
	}

	public void setClient(final Enum_Client_Type value) {
		this.client = value;
	}
}
