package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_upload_protocol_entry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Upload_Protocol_Entry extends AJAXBBean {

	@XmlAttribute(name = "date")
	protected String date;
	@XmlAttribute(name = "workspaceId")
	protected String workspaceId;
	@XmlAttribute(name = "name")
	protected String name;

	public String getDate() {
		return date;
	}

	public void setDate(final String value) {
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
}
