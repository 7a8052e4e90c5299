package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Service_Properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * error comes first in propOrder, ahead of properties. The two instance counts are attributes and
 * sit outside that ordering.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_service", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "properties"})
public class Type_Subresponse_Admin_Directory_Service extends Type_Subresponse_Ssc {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	// Integer, so absent counts stay null instead of reading as 0.
	@XmlAttribute(name = "minInstancesPerNode")
	protected Integer minInstancesPerNode;
	@XmlAttribute(name = "maxInstancesPerNode")
	protected Integer maxInstancesPerNode;
	// Type_Service_Properties is bound under this schema's element name, even though the type is
	// in the esri package.
	@XmlElement(name = "properties", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Properties properties;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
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
