/*
 * Binds the NETWORK_ANALYSIS element, which groups a required AGS_REST_NETWORKSERVICES child
 * element and an optional RowID attribute. Only the child element appears in propOrder, because
 * attributes are not listed there.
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
@XmlType(name="", propOrder={"ags_REST_NETWORKSERVICES"})
@XmlRootElement(name="NETWORK_ANALYSIS")
public class NETWORK_ANALYSIS_Config extends ProjectConfigParameter implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	// required=true shapes the generated schema. Without schema validation during unmarshalling,
	// this field can still end up null, and the getter returns it unchanged.
	@XmlElement(name="AGS_REST_NETWORKSERVICES", required=true)
	protected AGS_REST_NETWORKSERVICES_Config ags_REST_NETWORKSERVICES;
	
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	
	//METHODS
	public NETWORK_ANALYSIS_Config() { super(); }

	
	public AGS_REST_NETWORKSERVICES_Config getAGS_REST_NETWORKSERVICES() {
		return ags_REST_NETWORKSERVICES;
	}

	public void setAGS_REST_NETWORKSERVICES(AGS_REST_NETWORKSERVICES_Config aGSRESTNETWORKSERVICES) {
		ags_REST_NETWORKSERVICES = aGSRESTNETWORKSERVICES;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowid) {
		this.rowID = rowid;
	}
	
}
