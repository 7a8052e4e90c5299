package com.tormerel.comm.beans.tokn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_token", namespace = "http://www.tormerel.com/schemas/ags_rest_tokenserver")
public class Type_Response_Token extends Type_Response_Base {

	/**
	 * expires is kept as text that is neither parsed nor checked here.
	 */
	@XmlAttribute(name = "expires")
	protected String expires;
	@XmlAttribute(name = "token")
	protected String token;

	public String getExpires() {
		return expires;
	}

	public void setExpires(final String value) {
		this.expires = value;
	}

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}
}
