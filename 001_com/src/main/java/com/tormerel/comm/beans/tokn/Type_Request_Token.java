package com.tormerel.comm.beans.tokn;

import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.esri.Enum_Client_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Credential, token and server fields share one request type. Nothing here requires a particular
 * combination, so callers decide which ones are set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_token", namespace = "http://www.tormerel.com/schemas/ags_rest_tokenserver")
public class Type_Request_Token extends Type_Request_Base {

	@XmlAttribute(name = "username")
	protected String username;
	@XmlAttribute(name = "password")
	protected String password;
	@XmlAttribute(name = "client")
	protected Enum_Client_Type client;
	@XmlAttribute(name = "referer")
	protected String referer;
	/**
	 * The unit of expiration is not fixed here. A null value omits the attribute instead of
	 * sending zero.
	 */
	@XmlAttribute(name = "expiration")
	protected Integer expiration;
	@XmlAttribute(name = "token")
	protected String token;
	@XmlAttribute(name = "serverUrl")
	protected String serverUrl;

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

	public String getReferer() {
		return referer;
	}

	public void setReferer(final String value) {
		this.referer = value;
	}

	public Integer getExpiration() {
		return expiration;
	}

	public void setExpiration(final Integer value) {
		this.expiration = value;
	}

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(final String value) {
		this.serverUrl = value;
	}
}
