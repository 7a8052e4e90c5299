/*
 * Bean holding a machine name and an admin URL, both optional string attributes, with no logic
 * beyond plain accessors.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB map the two protected fields directly rather than going through the
 * getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_directory_machines",
         namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Admin_Directory_Machines extends AJAXBBean {

	@XmlAttribute(name = "machineName", required = false)
	protected String machineName;
	@XmlAttribute(name = "adminURL", required = false)
	protected String adminURL;

	public String getMachineName() {
		return machineName;
	}
	
	public void setMachineName(String value) {
		this.machineName = value;
	}

	public String getAdminURL() {
		return adminURL;
	}

	public void setAdminURL(String value) {
		this.adminURL = value;
	}

}
