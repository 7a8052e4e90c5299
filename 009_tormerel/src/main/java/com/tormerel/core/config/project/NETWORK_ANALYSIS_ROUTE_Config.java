/*
 * Binds the NETWORK_ANALYSIS_ROUTE element to an object holding an optional ROUTING_PROFILES
 * child, a required AGS_REST_MAPEXPORT_GPSERVICE child and an optional RowID attribute. The named
 * XML type and propOrder fix the order of the children on output: routing profiles first, then the
 * map export service. Every accessor reads or writes its field directly, with no defaults.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name = "network_analysis_route", propOrder = {
    "routing_PROFILES",
    "ags_REST_MAPEXPORT_GPSERVICE"
})
@XmlRootElement(name="NETWORK_ANALYSIS_ROUTE")
public class NETWORK_ANALYSIS_ROUTE_Config extends ProjectConfigParameter implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	// Optional. If the XML does not have it, this stays null, and getROUTING_PROFILES returns that
	// null.
	@XmlElement(name="ROUTING_PROFILES", required=false)
	protected ROUTING_PROFILES_Config routing_PROFILES;
	
	// Renaming this field, or routing_PROFILES, means changing its propOrder entry too, because
	// with FIELD access JAXB matches propOrder against field names.
	@XmlElement(name="AGS_REST_MAPEXPORT_GPSERVICE", required=true)
	protected AGS_REST_MAPEXPORT_GPSERVICE_Config ags_REST_MAPEXPORT_GPSERVICE;
	
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	
	//METHODS
	public NETWORK_ANALYSIS_ROUTE_Config() { super(); }


	public ROUTING_PROFILES_Config getROUTING_PROFILES() { return routing_PROFILES; }


	public void setROUTING_PROFILES(ROUTING_PROFILES_Config rOUTINGPROFILES) { routing_PROFILES = rOUTINGPROFILES; }


	public AGS_REST_MAPEXPORT_GPSERVICE_Config getAGS_REST_MAPEXPORT_GPSERVICE() { return ags_REST_MAPEXPORT_GPSERVICE; }


	public void setAGS_REST_MAPEXPORT_GPSERVICE(AGS_REST_MAPEXPORT_GPSERVICE_Config aGSRESTMAPEXPORTGPSERVICE) {
		ags_REST_MAPEXPORT_GPSERVICE = aGSRESTMAPEXPORTGPSERVICE;
	}

	public Long getRowID() { return rowID; }

	public void setRowID(Long rowid) { this.rowID = rowid; }

	
}
