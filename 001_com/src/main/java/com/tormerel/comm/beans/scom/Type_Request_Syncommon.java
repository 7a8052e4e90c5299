package com.tormerel.comm.beans.scom;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_syncommon", namespace = "http://www.tormerel.com/schemas/scom")
public class Type_Request_Syncommon extends Type_Request_Base {

	/**
	 * Both attributes are free text and null when absent. Nothing here checks action against a
	 * known set of actions.
	 */
	@XmlAttribute(name = "action")
	protected String action;
	@XmlAttribute(name = "query")
	protected String query;

	public String getAction() {
		return action;
	}

	public void setAction(final String value) {
		this.action = value;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(final String value) {
		this.query = value;
	}
}
