package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpparams", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Response_Gpparams extends Type_Response_Base {

	@XmlAttribute(name = "displayName")
	protected String displayName;
	@XmlAttribute(name = "executionType")
	protected String executionType;
	@XmlAttribute(name = "parameters")
	protected String parameters;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String value) {
		this.displayName = value;
	}

	public String getExecutionType() {
		return executionType;
	}

	public void setExecutionType(final String value) {
		this.executionType = value;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(final String value) {
		this.parameters = value;
	}
}
