package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts restrictions_lists before stops_options on output. Reordering that array changes
 * the XML order, and the names in it must match the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_routing_profile", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"restrictions_lists", "stops_options"})
public class Type_Gui5_Tool_Routing_Profile extends AGui5Bean {

	@XmlElement(name = "restrictions_lists", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Tool_Routing_Restriction> restrictions_lists;
	@XmlElement(name = "stops_options", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Tool_Routing_Stops_Options stops_options;
	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "id")
	protected String id;

	// Never returns null. Restrictions are added to the returned list in place.
	public List<Type_Gui5_Tool_Routing_Restriction> getRestrictions_Lists() {
		if (restrictions_lists == null) {
			restrictions_lists = new ArrayList<Type_Gui5_Tool_Routing_Restriction>();
		}
		return restrictions_lists;
	}

	// Null when the element is absent. Unlike the list, it is not created on demand.
	public Type_Gui5_Tool_Routing_Stops_Options getStops_Options() {
		return stops_options;
	}

	public void setStops_Options(final Type_Gui5_Tool_Routing_Stops_Options value) {
		this.stops_options = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}
}
