/*
 * A response describing a single machine: its name, platform, socMaxHeapSize and admin URL, all as
 * XML attributes. The name and URL use the same attribute names as the machine list items in
 * Type_Admin_Directory_Machines.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * AGS: REST
 */
//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_response_admin_directory_machine",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Response_Admin_Directory_Machine
extends 
Type_Response_Base {
	//XML_ATTRIBUTES
	@XmlAttribute(name = "machineName")
    protected String machineName;
	@XmlAttribute(name = "platform")
    protected String platform;
	/**
	 * Integer rather than int, so an absent attribute stays null instead of reading as 0, and
	 * unboxing it without a check throws.
	 */
	@XmlAttribute(name = "socMaxHeapSize")
    protected Integer socMaxHeapSize;
	@XmlAttribute(name = "adminURL")
    protected String adminURL;
	
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public Integer getSocMaxHeapSize() {
		return socMaxHeapSize;
	}
	public void setSocMaxHeapSize(Integer socMaxHeapSize) {
		this.socMaxHeapSize = socMaxHeapSize;
	}
	public String getAdminURL() {
		return adminURL;
	}
	public void setAdminURL(String adminURL) {
		this.adminURL = adminURL;
	}
}
