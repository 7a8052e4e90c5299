/*
 * Binds one EXTRACT_OUTPUTFORMAT_RASTER element whose content is attributes only: a required
 * raster file type, a class-wide constant attribute and an optional RowID. All are exposed without
 * defaults.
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
 * EXTRACT_OUTPUTFORMAT_RASTER
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTRACT_OUTPUTFORMAT_RASTER")
public class EXTRACT_OUTPUTFORMAT_RASTER_Config extends
		LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Typed with Export_Output_Rasterfiletype_List rather than the Export_Output_Filetype_List
	 * used by EXTRACT_OUTPUTFORMAT_Config, so values of the two output-format classes cannot be
	 * assigned to each other directly. Null is returned when the attribute is absent.
	 */
	@XmlAttribute(name = "exportoutput", required = true)
	protected Export_Output_Rasterfiletype_List exportoutput;
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	/**
	 * Null when the RowID attribute is absent.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * attribute exportoutput
	 * 
	 */
	public Export_Output_Rasterfiletype_List getExportoutput() {
		return exportoutput;
	}

	/**
	 * attribute exportoutput
	 * 
	 */
	public void setExportoutput(Export_Output_Rasterfiletype_List exportoutput) {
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
