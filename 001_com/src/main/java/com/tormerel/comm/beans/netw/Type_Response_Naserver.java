package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_naserver", namespace = "http://www.tormerel.com/schemas/netw")
public class Type_Response_Naserver extends Type_Response_Base {

	/**
	 * Kept as a String, so no version parsing happens while unmarshalling.
	 */
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	/**
	 * One string attribute, not a list. All route layer names arrive in this single value.
	 */
	@XmlAttribute(name = "routeLayers")
	protected String routeLayers;

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getRouteLayers() {
		return routeLayers;
	}

	public void setRouteLayers(final String value) {
		this.routeLayers = value;
	}
}
