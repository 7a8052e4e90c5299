package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_token", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Response_Token extends Type_Response_Base {

	@XmlAttribute(name = "token")
	protected String token;
	/**
	 * Boxed Long: null when the response has no expires attribute. The value is kept as sent, with
	 * no unit conversion.
	 */
	@XmlAttribute(name = "expires")
	protected Long expires;

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}

	public Long getExpires() {
		return expires;
	}

	public void setExpires(final Long value) {
		this.expires = value;
	}
}
