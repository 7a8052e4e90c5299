/*
 * An authenticated request that adds a service attribute to what Type_Request_Auth carries. The
 * attribute is marked required in the XML mapping, but the setter accepts null and nothing here
 * checks it.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_request_admin_directory_service_edit",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Request_Admin_Directory_Service_Edit
extends 
Type_Request_Auth {
	//XML_ATTRIBUTES
	@XmlAttribute(name = "service", required = true)
    protected String service;
	
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
}
