package com.tormerel.comm.beans.tokn;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the OAuth 2.0 token operation: an authorization code or a refresh token exchanged for an
 * access token.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_token_oauth", namespace = "http://www.tormerel.com/schemas/ags_rest_tokenserver")
public class Type_Request_Token_Oauth extends Type_Request_Base {

	/**
	 * The attribute names match the OAuth 2.0 parameter names exactly, so changing them changes
	 * the request other parties read.
	 */
	@XmlAttribute(name = "client_id")
	protected String client_id;
	@XmlAttribute(name = "client_secret")
	protected String client_secret;
	/**
	 * grant_type is a free string. Nothing here checks it, or requires code or refresh_token to be
	 * present for the matching grant.
	 */
	@XmlAttribute(name = "grant_type")
	protected String grant_type;
	@XmlAttribute(name = "redirect_uri")
	protected String redirect_uri;
	@XmlAttribute(name = "code")
	protected String code;
	@XmlAttribute(name = "refresh_token")
	protected String refresh_token;

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(final String value) {
		this.client_id = value;
	}

	public String getClient_secret() {
		return client_secret;
	}

	public void setClient_secret(final String value) {
		this.client_secret = value;
	}

	public String getGrant_type() {
		return grant_type;
	}

	public void setGrant_type(final String value) {
		this.grant_type = value;
	}

	public String getRedirect_uri() {
		return redirect_uri;
	}

	public void setRedirect_uri(final String value) {
		this.redirect_uri = value;
	}

	public String getCode() {
		return code;
	}

	public void setCode(final String value) {
		this.code = value;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(final String value) {
		this.refresh_token = value;
	}
}
