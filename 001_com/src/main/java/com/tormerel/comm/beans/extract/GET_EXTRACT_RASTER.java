package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only extent because it is the sole child element, and attributes are never
 * ordered. It names the Java field, so renaming extent breaks the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"extent"})
@XmlRootElement(name = "GET_EXTRACT_RASTER", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class GET_EXTRACT_RASTER extends AJAXBBean {

	@XmlAttribute(name = "extractWorldfile")
	protected Boolean extractWorldfile;
	@XmlElement(name = "EXTENT", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected EXTENT extent;
	@XmlAttribute(name = "compression")
	protected Export_Compression_List compression;
	@XmlAttribute(name = "fileformat")
	protected Export_Output_Rasterfiletype_List fileformat;
	@XmlAttribute(name = "name")
	protected String name;
	// The field is input_Crs_Epsg but the attribute is input_crs_epsg. The annotation, not the
	// field name, sets the XML name.
	@XmlAttribute(name = "input_crs_epsg")
	protected String input_Crs_Epsg;
	@XmlAttribute(name = "output_crs_epsg")
	protected String output_Crs_Epsg;

	// Boxed Boolean, so an absent extractWorldfile attribute gives null, not false.
	public Boolean isExtractWorldfile() {
		return extractWorldfile;
	}

	public void setExtractWorldfile(final Boolean value) {
		this.extractWorldfile = value;
	}

	public EXTENT getEXTENT() {
		return extent;
	}

	public void setEXTENT(final EXTENT value) {
		this.extent = value;
	}

	public Export_Compression_List getCompression() {
		return compression;
	}

	public void setCompression(final Export_Compression_List value) {
		this.compression = value;
	}

	public Export_Output_Rasterfiletype_List getFileformat() {
		return fileformat;
	}

	public void setFileformat(final Export_Output_Rasterfiletype_List value) {
		this.fileformat = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getInput_Crs_Epsg() {
		return input_Crs_Epsg;
	}

	public void setInput_Crs_Epsg(final String value) {
		this.input_Crs_Epsg = value;
	}

	public String getOutput_Crs_Epsg() {
		return output_Crs_Epsg;
	}

	public void setOutput_Crs_Epsg(final String value) {
		this.output_Crs_Epsg = value;
	}
}
