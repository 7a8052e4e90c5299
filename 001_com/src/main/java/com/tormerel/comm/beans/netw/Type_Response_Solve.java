package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_solve", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"directions", "messages"})
public class Type_Response_Solve extends Type_Response_Base {

	@XmlElement(name = "directions", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Object> directions;
	@XmlElement(name = "messages", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Type_Na_Message> messages;
	@XmlAttribute(name = "routes")
	protected String routes;

	public List<Object> getDirections() {
		if (directions == null) {
			directions = new ArrayList<Object>();
		}
		return directions;
	}

	public List<Type_Na_Message> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Type_Na_Message>();
		}
		return messages;
	}

	public String getRoutes() {
		return routes;
	}

	public void setRoutes(final String value) {
		this.routes = value;
	}
}
