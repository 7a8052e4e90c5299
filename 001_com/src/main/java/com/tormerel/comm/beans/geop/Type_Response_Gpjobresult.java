package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Data_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is given, and value is the only element, so the order is unaffected. The field's
 * Java type admits subclasses such as Type_Gp_Feature_Service_Url.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpjobresult", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Response_Gpjobresult extends Type_Response_Base {

	/**
	 * paramName and dataType are attributes and stay null when absent.
	 */
	@XmlAttribute(name = "paramName")
	protected String paramName;
	@XmlAttribute(name = "dataType")
	protected Enum_Data_Type dataType;
	@XmlElement(name = "value", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected Type_Mixed_Value_Complex value;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(final String value) {
		this.paramName = value;
	}

	public Enum_Data_Type getDataType() {
		return dataType;
	}

	public void setDataType(final Enum_Data_Type value) {
		this.dataType = value;
	}

	public Type_Mixed_Value_Complex getValue() {
		return value;
	}

	public void setValue(final Type_Mixed_Value_Complex value) {
		this.value = value;
	}
}
