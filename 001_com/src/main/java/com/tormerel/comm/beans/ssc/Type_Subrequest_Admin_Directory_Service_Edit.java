package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Service_Properties;
import com.tormerel.comm.beans.soe.Type_Admin_Access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence, so properties is written before admin_access. service and
 * servicetype are attributes and therefore are not listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_admin_directory_service_edit", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"properties", "admin_access"})
public class Type_Subrequest_Admin_Directory_Service_Edit extends Type_Subrequest_Ssc {

	@XmlElement(name = "properties", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Properties properties;
	@XmlElement(name = "admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Access admin_access;
	@XmlAttribute(name = "service")
	protected String service;
	@XmlAttribute(name = "servicetype")
	protected String servicetype;

	public Type_Service_Properties getProperties() {
		return properties;
	}

	public void setProperties(final Type_Service_Properties value) {
		this.properties = value;
	}

	public Type_Admin_Access getAdmin_Access() {
		return admin_access;
	}

	public void setAdmin_Access(final Type_Admin_Access value) {
		this.admin_access = value;
	}

	public String getService() {
		return service;
	}

	public void setService(final String value) {
		this.service = value;
	}

	// The accessor is camel-cased, but it maps to the all-lowercase servicetype attribute through
	// the field annotation.
	public String getServiceType() {
		return servicetype;
	}

	public void setServiceType(final String value) {
		this.servicetype = value;
	}
}
