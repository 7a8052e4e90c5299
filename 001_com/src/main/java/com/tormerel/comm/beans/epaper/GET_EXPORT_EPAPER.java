package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"centerpoint_scale", "ov_extent_box", "selection", "set_dynamic_elements"})
@XmlRootElement(name = "GET_EXPORT_EPAPER", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class GET_EXPORT_EPAPER extends AJAXBBean {

	// Every attribute uses a wrapper or object type. A null field is left out when marshalling,
	// and an absent attribute reads back as null.
	@XmlAttribute(name = "output_path")
	protected String output_path;
	@XmlAttribute(name = "mxd_path")
	protected String mxd_path;
	@XmlAttribute(name = "focus_map")
	protected String focus_map;
	@XmlAttribute(name = "report_path")
	protected String report_path;
	@XmlAttribute(name = "printpage")
	protected String printpage;
	@XmlAttribute(name = "fileformat")
	protected Epaper_Output_Filetype_List fileformat;
	@XmlAttribute(name = "dpi")
	protected Long dpi;
	@XmlAttribute(name = "project")
	protected String project;
	@XmlAttribute(name = "user")
	protected String user;
	@XmlAttribute(name = "language")
	protected Locale_List language;
	// The XML name keeps this exact spelling. Changing it here without changing the peer that
	// reads or writes the XML breaks the mapping.
	@XmlAttribute(name = "cleanup_intervall")
	protected Integer cleanup_intervall;
	@XmlAttribute(name = "resample_ratio")
	protected Double resample_ratio;
	@XmlAttribute(name = "pdf_jpeg_image_quality")
	protected Float pdf_jpeg_image_quality;
	// The XML element name is upper case while the field is lower case. Only the annotation name
	// decides what appears on the wire.
	@XmlElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected CENTERPOINT_SCALE centerpoint_scale;
	@XmlElement(name = "OV_EXTENT_BOX", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected OV_EXTENT_BOX ov_extent_box;
	@XmlElement(name = "SELECTION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected SELECTION selection;
	@XmlElement(name = "SET_DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected SET_DYNAMIC_ELEMENTS set_dynamic_elements;

	public String getOutput_Path() {
		return output_path;
	}

	public void setOutput_Path(final String value) {
		this.output_path = value;
	}

	public String getMxd_Path() {
		return mxd_path;
	}

	public void setMxd_Path(final String value) {
		this.mxd_path = value;
	}

	public String getFocus_Map() {
		return focus_map;
	}

	public void setFocus_Map(final String value) {
		this.focus_map = value;
	}

	public String getReport_Path() {
		return report_path;
	}

	public void setReport_Path(final String value) {
		this.report_path = value;
	}

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}

	public Epaper_Output_Filetype_List getFileformat() {
		return fileformat;
	}

	public void setFileformat(final Epaper_Output_Filetype_List value) {
		this.fileformat = value;
	}

	public Long getDpi() {
		return dpi;
	}

	public void setDpi(final Long value) {
		this.dpi = value;
	}

	public String getProject() {
		return project;
	}

	public void setProject(final String value) {
		this.project = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	public Locale_List getLanguage() {
		return language;
	}

	public void setLanguage(final Locale_List value) {
		this.language = value;
	}

	public Integer getCleanup_Intervall() {
		return cleanup_intervall;
	}

	public void setCleanup_Intervall(final Integer value) {
		this.cleanup_intervall = value;
	}

	public Double getResample_Ratio() {
		return resample_ratio;
	}

	public void setResample_Ratio(final Double value) {
		this.resample_ratio = value;
	}

	public Float getPdf_Jpeg_Image_Quality() {
		return pdf_jpeg_image_quality;
	}

	public void setPdf_Jpeg_Image_Quality(final Float value) {
		this.pdf_jpeg_image_quality = value;
	}

	public CENTERPOINT_SCALE getCENTERPOINT_SCALE() {
		return centerpoint_scale;
	}

	public void setCENTERPOINT_SCALE(final CENTERPOINT_SCALE value) {
		this.centerpoint_scale = value;
	}

	public OV_EXTENT_BOX getOV_EXTENT_BOX() {
		return ov_extent_box;
	}

	public void setOV_EXTENT_BOX(final OV_EXTENT_BOX value) {
		this.ov_extent_box = value;
	}

	public SELECTION getSELECTION() {
		return selection;
	}

	public void setSELECTION(final SELECTION value) {
		this.selection = value;
	}

	public SET_DYNAMIC_ELEMENTS getSET_DYNAMIC_ELEMENTS() {
		return set_dynamic_elements;
	}

	public void setSET_DYNAMIC_ELEMENTS(final SET_DYNAMIC_ELEMENTS value) {
		this.set_dynamic_elements = value;
	}
}
