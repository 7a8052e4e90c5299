/*
 * Response bean describing one machine: name, platform, socMaxHeapSize and admin URL, all optional
 * attributes added to those of Type_Response_Base.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries the same machineName and adminURL attributes as Type_Admin_Directory_Machines but has
 * Type_Response_Base as its superclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_admin_directory_machine",
         namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Response_Admin_Directory_Machine extends Type_Response_Base {

	@XmlAttribute(name = "machineName", required = false)
	protected String machineName;
	@XmlAttribute(name = "platform", required = false)
	protected String platform;
	/**
	 * Integer, so an absent value is null and must be checked before unboxing; the code sets no
	 * unit or bound.
	 */
	@XmlAttribute(name = "socMaxHeapSize", required = false)
	protected Integer socMaxHeapSize;
	@XmlAttribute(name = "adminURL", required = false)
	protected String adminURL;

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String value) {
		this.machineName = value;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String value) {
		this.platform = value;
	}

	public Integer getSocMaxHeapSize() {
		return socMaxHeapSize;
	}

	public void setSocMaxHeapSize(Integer value) {
		this.socMaxHeapSize = value;
	}

	public String getAdminURL() {
		return adminURL;
	}

	public void setAdminURL(String value) {
		this.adminURL = value;
	}

}
