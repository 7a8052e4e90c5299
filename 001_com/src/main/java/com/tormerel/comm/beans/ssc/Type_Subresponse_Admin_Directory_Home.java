package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_home", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"resources"})
public class Type_Subresponse_Admin_Directory_Home extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "fullVersion")
	protected String fullVersion;
	// A Float holds about seven significant digits, so longer version values lose precision. Null
	// omits the attribute.
	@XmlAttribute(name = "currentVersion")
	protected Float currentVersion;
	@XmlElement(name = "resources", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> resources;

	public String getFullVersion() {
		return fullVersion;
	}

	public void setFullVersion(final String value) {
		this.fullVersion = value;
	}

	public Float getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final Float value) {
		this.currentVersion = value;
	}

	// Live list, never null. Each string is written as one resources element, in order.
	public List<String> getResources() {
		if (resources == null) {
			resources = new ArrayList<String>();
		}
		return resources;
	}
}
