/*
 * Maps the NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM XML element through JAXB. It declares only an
 * optional RowID attribute.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM")
public class NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config extends LocalizedConfigParameter implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
	/**
	 * Stays null when RowID is missing, and JAXB leaves the attribute out when marshalling null.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
