package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Feature_Set;
import com.tormerel.comm.beans.esri.Type_Na_Directions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order as directions, routes, then messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_solve", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"directions", "routes", "messages"})
public class Type_Response_Solve extends Type_Response_Base {

	// Each list entry becomes its own directions element, repeated with no enclosing wrapper.
	@XmlElement(name = "directions", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Type_Na_Directions> directions;
	@XmlElement(name = "routes", namespace = "http://www.tormerel.com/schemas/netw")
	protected Type_Feature_Set routes;
	@XmlElement(name = "messages", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Type_Na_Message> messages;

	// Created on first access, never null. Add entries to the returned live list; the same holds
	// for messages.
	public List<Type_Na_Directions> getDirections() {
		if (directions == null) {
			directions = new ArrayList<Type_Na_Directions>();
		}
		return directions;
	}

	public List<Type_Na_Message> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Type_Na_Message>();
		}
		return messages;
	}

	public Type_Feature_Set getRoutes() {
		return routes;
	}

	public void setRoutes(final Type_Feature_Set value) {
		this.routes = value;
	}
}
