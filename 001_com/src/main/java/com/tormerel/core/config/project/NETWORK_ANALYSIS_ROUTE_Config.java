/*
 * Maps the NETWORK_ANALYSIS_ROUTE XML element. It has an optional ROUTING_PROFILES child element
 * and an optional RowID attribute, both bound by field.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike its siblings, this type has a name, so a generated schema shows it as a named complex
 * type. propOrder must match the field name routing_PROFILES.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "network_analysis_route", propOrder = {"routing_PROFILES"})
@XmlRootElement(name = "NETWORK_ANALYSIS_ROUTE")
public class NETWORK_ANALYSIS_ROUTE_Config extends LocalizedConfigParameter implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
	// No required flag is set, so a route without ROUTING_PROFILES leaves this field null.
	@XmlElement(name ="ROUTING_PROFILES")
	protected ROUTING_PROFILES_Config routing_PROFILES;
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public ROUTING_PROFILES_Config getROUTING_PROFILES() {
		return routing_PROFILES;
	}

	public void setROUTING_PROFILES(ROUTING_PROFILES_Config routing_PROFILES) {
		this.routing_PROFILES = routing_PROFILES;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
