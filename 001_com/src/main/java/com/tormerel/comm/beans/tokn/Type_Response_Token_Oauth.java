package com.tormerel.comm.beans.tokn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_token_oauth", namespace = "http://www.tormerel.com/schemas/ags_rest_tokenserver")
public class Type_Response_Token_Oauth extends Type_Response_Base {

	@XmlAttribute(name = "expires_in")
	protected String expires_in;
	@XmlAttribute(name = "refresh_token")
	protected String refresh_token;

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
}
