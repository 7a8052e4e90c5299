package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four values are plain string attributes, so pwd and token are written into the XML exactly
 * as set when this bean is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Admin_Access extends AJAXBBean {

	/**
	 * Each is null when its attribute is absent.
	 */
	@XmlAttribute(name = "endpoint")
	protected String endpoint;
	@XmlAttribute(name = "username")
	protected String username;
	@XmlAttribute(name = "pwd")
	protected String pwd;
	@XmlAttribute(name = "token")
	protected String token;

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(final String value) {
		this.endpoint = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String value) {
		this.username = value;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(final String value) {
		this.pwd = value;
	}

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}
}
