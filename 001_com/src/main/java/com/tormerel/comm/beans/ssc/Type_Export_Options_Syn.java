package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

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
	@XmlAttribute(name = "extractCompression")
	protected String extractCompression;
	@XmlAttribute(name = "extractFormat")
	protected String extractFormat;
	@XmlAttribute(name = "format")
	protected String format;
	@XmlAttribute(name = "dpi")
	protected Double dpi;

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

	public Boolean isCreateWorldfile() {
		return createWorldfile;
	}

	public void setCreateWorldfile(final Boolean value) {
		this.createWorldfile = value;
	}

	public String getExtractCompression() {
		return extractCompression;
	}

	public void setExtractCompression(final String value) {
		this.extractCompression = value;
	}

	public String getExtractFormat() {
		return extractFormat;
	}

	public void setExtractFormat(final String value) {
		this.extractFormat = value;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(final String value) {
		this.format = value;
	}

	public Double getDpi() {
		return dpi;
	}

	public void setDpi(final Double value) {
		this.dpi = value;
	}
}
