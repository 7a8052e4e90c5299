package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.extract.Export_Compression_List;
import com.tormerel.comm.beans.extract.Export_Output_Rasterfiletype_List;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every element-bound field must be named in propOrder. Adding an element without listing it makes
 * JAXB context creation fail. Attributes are not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_export_options_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"outputSizes"})
public class Type_Export_Options_Syn extends AJAXBBean {

	@XmlElement(name = "outputSizes", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Integer> outputSizes;
	@XmlAttribute(name = "rasterName")
	protected String rasterName;
	@XmlAttribute(name = "createWorldfile")
	protected Boolean createWorldfile;
	@XmlAttribute(name = "createGeoImage")
	protected Boolean createGeoImage;
	@XmlAttribute(name = "extractCompression")
	protected Export_Compression_List extractCompression;
	@XmlAttribute(name = "extractFormat")
	protected Export_Output_Rasterfiletype_List extractFormat;
	@XmlAttribute(name = "format")
	protected Enum_Image_Format format;
	@XmlAttribute(name = "dpi")
	protected Double dpi;

	// Created on first access, so it never returns null. There is no setter, so callers add sizes
	// to the returned live list. Each entry becomes its own outputSizes element, and an empty list
	// writes none.
	public List<Integer> getOutputSizes() {
		if (outputSizes == null) {
			outputSizes = new ArrayList<Integer>();
		}
		return outputSizes;
	}

	public String getRasterName() {
		return rasterName;
	}

	public void setRasterName(final String value) {
		this.rasterName = value;
	}

	// Boolean wrapper that is null when the attribute was absent. Unboxing it without a check
	// throws NullPointerException.
	public Boolean isCreateWorldfile() {
		return createWorldfile;
	}

	public void setCreateWorldfile(final Boolean value) {
		this.createWorldfile = value;
	}

	public Boolean isCreateGeoImage() {
		return createGeoImage;
	}

	public void setCreateGeoImage(final Boolean value) {
		this.createGeoImage = value;
	}

	public Export_Compression_List getExtractCompression() {
		return extractCompression;
	}

	public void setExtractCompression(final Export_Compression_List value) {
		this.extractCompression = value;
	}

	public Export_Output_Rasterfiletype_List getExtractFormat() {
		return extractFormat;
	}

	public void setExtractFormat(final Export_Output_Rasterfiletype_List value) {
		this.extractFormat = value;
	}

	public Enum_Image_Format getFormat() {
		return format;
	}

	public void setFormat(final Enum_Image_Format value) {
		this.format = value;
	}

	public Double getDpi() {
		return dpi;
	}

	public void setDpi(final Double value) {
		this.dpi = value;
	}
}
