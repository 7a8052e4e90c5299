package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Enum_Job_Message_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder leaves the order of child elements unconstrained. This class maps only
 * attributes, and each stays null when its attribute is missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_message", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver",
		propOrder = {})
public class Type_Gp_Message extends AJAXBBean {

	@XmlAttribute(name = "type")
	protected Enum_Job_Message_Type type;
	@XmlAttribute(name = "description")
	protected String description;

	public Enum_Job_Message_Type getType() {
		return type;
	}

	public void setType(final Enum_Job_Message_Type value) {
		this.type = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}
}
