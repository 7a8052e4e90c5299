package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_extract_profiles", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({Type_Subrequest_Com32_Extract_Profiles.class})
public class Type_Subrequest_Woext_Extract_Profiles extends Type_Subrequest_Woext {

	// A null string leaves its attribute off the element entirely.
	@XmlAttribute(name = "user")
	protected String user;
	@XmlAttribute(name = "group")
	protected String group;
	@XmlAttribute(name = "projectid")
	protected String projectid;

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(final String value) {
		this.group = value;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(final String value) {
		this.projectid = value;
	}
}
