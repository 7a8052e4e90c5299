/*
 * Holds one entry of the machines list in Type_Response_Admin_Directory_Machines, with a machine
 * name and admin URL as XML attributes. It extends AJAXBBean directly, so besides these two it
 * carries only the inherited syn_type attribute.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_admin_directory_machines",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Admin_Directory_Machines
extends 
AJAXBBean {
	//XML_ATTRIBUTES
	@XmlAttribute(name = "machineName")
    protected String machineName;
	@XmlAttribute(name = "adminURL")
    protected String adminURL;
	
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getAdminURL() {
		return adminURL;
	}
	public void setAdminURL(String adminURL) {
		this.adminURL = adminURL;
	}
}
