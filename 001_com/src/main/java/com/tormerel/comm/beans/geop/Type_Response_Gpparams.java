package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Gp_Parameter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder, unlike its siblings. With parameters as the only element, the order is unaffected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpparams", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Response_Gpparams extends Type_Response_Base {

	@XmlAttribute(name = "displayName")
	protected String displayName;
	@XmlAttribute(name = "executionType")
	protected Enum_Execution_Type executionType;
	@XmlElement(name = "parameters", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<Type_Gp_Parameter> parameters;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String value) {
		this.displayName = value;
	}

	public Enum_Execution_Type getExecutionType() {
		return executionType;
	}

	public void setExecutionType(final Enum_Execution_Type value) {
		this.executionType = value;
	}

	/**
	 * Never returns null. Unlike the other lazy lists here it also has a setter: passing null
	 * resets it, and the next get creates a fresh empty list.
	 */
	public List<Type_Gp_Parameter> getParameters() {
		if (parameters == null) {
			parameters = new ArrayList<Type_Gp_Parameter>();
		}
		return parameters;
	}

	public void setParameters(final List<Type_Gp_Parameter> value) {
		this.parameters = value;
	}
}
