/*
 * Binds a single EXTRACT_OUTPUTFORMAT element that carries only attributes: a required
 * exportoutput file type and an optional RowID, both plain get and set with no defaults, plus a
 * class-wide constant attribute.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * EXTRACT_OUTPUTFORMAT
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTRACT_OUTPUTFORMAT")
public class EXTRACT_OUTPUTFORMAT_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Required in the schema but not enforced here, so getExportoutput returns null for an element
	 * that lacked the attribute.
	 */
	@XmlAttribute(name = "exportoutput", required = true)
	protected Export_Output_Filetype_List exportoutput;
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	/**
	 * A boxed Long, so an absent RowID reads as null rather than 0.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * attribute exportoutput
	 * 
	 */
	public Export_Output_Filetype_List getExportoutput() {
		return exportoutput;
	}

	/**
	 * attribute exportoutput
	 * 
	 */
	public void setExportoutput(Export_Output_Filetype_List exportoutput) {
		this.exportoutput = exportoutput;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
