package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpjobresult", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Response_Gpjobresult extends Type_Response_Base {

	@XmlAttribute(name = "paramName")
	protected String paramName;
	@XmlAttribute(name = "dataType")
	protected String dataType;
	@XmlAttribute(name = "value")
	protected String value;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(final String value) {
		this.paramName = value;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(final String value) {
		this.dataType = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
