package com.tormerel.comm.beans.tokn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_token_oauth", namespace = "http://www.tormerel.com/schemas/ags_rest_tokenserver")
public class Type_Response_Token_Oauth extends Type_Response_Base {

	/**
	 * expires_in is a String, not a number. Callers must parse it and handle null or non-numeric
	 * text.
	 */
	@XmlAttribute(name = "expires_in")
	protected String expires_in;
	@XmlAttribute(name = "refresh_token")
	protected String refresh_token;
	@XmlAttribute(name = "access_token")
	protected String access_token;
	@XmlAttribute(name = "username")
	protected String username;

	/**
	 * Getter casing differs from the field (getExpires_In). Under FIELD access JAXB ignores
	 * getters, so renaming them leaves the XML unchanged.
	 */
	public String getExpires_In() {
		return expires_in;
	}

	public void setExpires_In(final String value) {
		this.expires_in = value;
	}

	public String getRefresh_Token() {
		return refresh_token;
	}

	public void setRefresh_Token(final String value) {
		this.refresh_token = value;
	}

	public String getAccess_Token() {
		return access_token;
	}

	public void setAccess_Token(final String value) {
		this.access_token = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String value) {
		this.username = value;
	}
}
