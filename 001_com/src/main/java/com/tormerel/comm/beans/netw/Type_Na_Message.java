package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_na_message", namespace = "http://www.tormerel.com/schemas/netw")
public class Type_Na_Message extends AJAXBBean {

	/**
	 * Only attribute of a message. When it is absent from the XML, the unmarshalled message
	 * reports null here.
	 */
	@XmlAttribute(name = "description")
	protected String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}
}
