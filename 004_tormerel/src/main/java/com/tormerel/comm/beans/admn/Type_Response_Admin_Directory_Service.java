package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Service_Properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a code, per-node instance bounds and properties to the base response. The attributes are
 * Integer, so an absent one is null, not 0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_admin_directory_service", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Response_Admin_Directory_Service extends Type_Response_Base {

	@XmlAttribute(name = "code")
	protected Integer code;
	/**
	 * Min and max are stored as received; nothing here checks that min is not above max.
	 */
	@XmlAttribute(name = "minInstancesPerNode")
	protected Integer minInstancesPerNode;
	@XmlAttribute(name = "maxInstancesPerNode")
	protected Integer maxInstancesPerNode;
	/**
	 * properties is a child element in the same namespace, not an attribute like the three above.
	 */
	@XmlElement(name = "properties", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected Type_Service_Properties properties;

	public Integer getCode() {
		return code;
	}

	public void setCode(final Integer value) {
		this.code = value;
	}

	public Integer getMinInstancesPerNode() {
		return minInstancesPerNode;
	}

	public void setMinInstancesPerNode(final Integer value) {
		this.minInstancesPerNode = value;
	}

	public Integer getMaxInstancesPerNode() {
		return maxInstancesPerNode;
	}

	public void setMaxInstancesPerNode(final Integer value) {
		this.maxInstancesPerNode = value;
	}

	public Type_Service_Properties getProperties() {
		return properties;
	}

	public void setProperties(final Type_Service_Properties value) {
		this.properties = value;
	}
}
