package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every attribute is optional, and absent ones unmarshal as null. Attribute names are camelCase
 * and case-sensitive, so incoming XML must spell nameDs exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_upload_protocol_entry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Upload_Protocol_Entry extends AJAXBBean {

	/**
	 * date is carried as a raw Long, with no conversion or unit applied in this bean.
	 */
	@XmlAttribute(name = "date")
	protected Long date;
	@XmlAttribute(name = "workspaceId")
	protected String workspaceId;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "clientId")
	protected String clientId;
	@XmlAttribute(name = "user")
	protected String user;
	@XmlAttribute(name = "nameDs")
	protected String nameDs;
	/**
	 * All ids are plain strings, and no format or uniqueness is checked here.
	 */
	@XmlAttribute(name = "stateId")
	protected String stateId;

	public Long getDate() {
		return date;
	}

	public void setDate(final Long value) {
		this.date = value;
	}

	public String getWorkspaceId() {
		return workspaceId;
	}

	public void setWorkspaceId(final String value) {
		this.workspaceId = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(final String value) {
		this.clientId = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	public String getNameDs() {
		return nameDs;
	}

	public void setNameDs(final String value) {
		this.nameDs = value;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(final String value) {
		this.stateId = value;
	}
}
