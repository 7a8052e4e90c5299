/*
 * Maps the NETWORK_ANALYSIS XML element. It nests a single AGS_REST_NETWORKSERVICES child element
 * and carries an optional RowID attribute, and JAXB fills both fields directly.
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
 * propOrder lists Java field names, not XML names. If ags_REST_NETWORKSERVICES is renamed without
 * updating it, creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ags_REST_NETWORKSERVICES"})
@XmlRootElement(name = "NETWORK_ANALYSIS")
public class NETWORK_ANALYSIS_Config extends LocalizedConfigParameter implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
	// Required only in the schema. Without validation, this is null when the child element is
	// missing.
	@XmlElement(name ="AGS_REST_NETWORKSERVICES", required = true)
	protected AGS_REST_NETWORKSERVICES_Config ags_REST_NETWORKSERVICES;
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public AGS_REST_NETWORKSERVICES_Config getAGS_REST_NETWORKSERVICES() {
		return ags_REST_NETWORKSERVICES;
	}

	public void setAGS_REST_NETWORKSERVICES(AGS_REST_NETWORKSERVICES_Config ags_REST_NETWORKSERVICES) {
		this.ags_REST_NETWORKSERVICES = ags_REST_NETWORKSERVICES;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
