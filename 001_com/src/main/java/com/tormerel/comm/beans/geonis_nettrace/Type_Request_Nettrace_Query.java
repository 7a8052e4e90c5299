package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Request_Base rather than Type_Request_Auth, unlike the geometry requests. All three
 * fields are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_nettrace_query", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
public class Type_Request_Nettrace_Query extends Type_Request_Base {

	@XmlAttribute(name = "returnGeometry")
	protected Boolean returnGeometry;
	/**
	 * Kept as a plain string; this bean does not parse it.
	 */
	@XmlAttribute(name = "where")
	protected String where;
	@XmlAttribute(name = "maxElements")
	protected Integer maxElements;

	public Boolean isReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(final Boolean value) {
		this.returnGeometry = value;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(final String value) {
		this.where = value;
	}

	public Integer getMaxElements() {
		return maxElements;
	}

	public void setMaxElements(final Integer value) {
		this.maxElements = value;
	}
}
