package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Admin_Access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is needed: admin_access is the only child element, and service and serviceType are
 * attributes, which take no place in element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_admin_directory_service", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Admin_Directory_Service extends Type_Subrequest_Ssc {

	@XmlAttribute(name = "service")
	protected String service;
	@XmlAttribute(name = "serviceType")
	protected String serviceType;
	@XmlElement(name = "admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Access admin_access;

	public String getService() {
		return service;
	}

	public void setService(final String value) {
		this.service = value;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(final String value) {
		this.serviceType = value;
	}

	public Type_Admin_Access getAdmin_Access() {
		return admin_access;
	}

	public void setAdmin_Access(final Type_Admin_Access value) {
		this.admin_access = value;
	}
}
