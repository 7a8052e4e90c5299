/*
 * Binds the NETWORK_ANALYSIS_LOCATION_ALLOCATION element. Apart from the base
 * ProjectConfigParameter, its only data is the optional RowID attribute, which is read and written
 * unchanged.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="")
@XmlRootElement(name="NETWORK_ANALYSIS_LOCATION_ALLOCATION")
public class NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config extends ProjectConfigParameter implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;

	/**
	 * Left null when the XML has no RowID. Neither accessor puts in a value, so unboxing the
	 * result without a null check would throw.
	 */
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	
	//METHODS
	public NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config() {super();}


	public Long getRowID() {
		return rowID;
	}


	public void setRowID(Long rowid) {
		this.rowID = rowid;
	}
	
	
}
