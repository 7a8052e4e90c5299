package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder uses field names, not XML element names. It lists the five child elements, while the
 * attributes are left out of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"centerpoint_scale", "indexplot", "series", "selection", "set_dynamic_elements"})
@XmlRootElement(name = "GET_EXPORT_LAYOUT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class GET_EXPORT_LAYOUT extends AJAXBBean {

	// Paths are passed on as given, with no check for existence or format.
	@XmlAttribute(name = "output_path")
	protected String output_path;
	@XmlAttribute(name = "mxd_path")
	protected String mxd_path;
	@XmlAttribute(name = "focus_map")
	protected String focus_map;
	@XmlAttribute(name = "layout_path")
	protected String layout_path;
	@XmlElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected CENTERPOINT_SCALE centerpoint_scale;
	// Boxed so that null omits the attribute. No range check, so zero or negative values pass
	// through.
	@XmlAttribute(name = "dpi")
	protected Long dpi;
	// Separate from CENTERPOINT_SCALE's own rotation attribute. Both can be sent, and this bean
	// does nothing to reconcile them.
	@XmlAttribute(name = "rotation")
	protected Double rotation;
	@XmlAttribute(name = "resample_ratio")
	protected Double resample_ratio;
	@XmlElement(name = "INDEXPLOT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected INDEXPLOT indexplot;
	@XmlElement(name = "SERIES", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected SERIES series;
	// Marshalled through Print_Output_Filetype_List's enum values.
	@XmlAttribute(name = "fileformat")
	protected Print_Output_Filetype_List fileformat;
	// A string, so any page designation passes through without parsing.
	@XmlAttribute(name = "printpage")
	protected String printpage;
	@XmlElement(name = "SELECTION", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected SELECTION selection;
	@XmlElement(name = "SET_DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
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

	public String getLayout_Path() {
		return layout_path;
	}

	public void setLayout_Path(final String value) {
		this.layout_path = value;
	}

	public CENTERPOINT_SCALE getCENTERPOINT_SCALE() {
		return centerpoint_scale;
	}

	public void setCENTERPOINT_SCALE(final CENTERPOINT_SCALE value) {
		this.centerpoint_scale = value;
	}

	public Long getDpi() {
		return dpi;
	}

	public void setDpi(final Long value) {
		this.dpi = value;
	}

	public Double getRotation() {
		return rotation;
	}

	public void setRotation(final Double value) {
		this.rotation = value;
	}

	public INDEXPLOT getINDEXPLOT() {
		return indexplot;
	}

	public void setINDEXPLOT(final INDEXPLOT value) {
		this.indexplot = value;
	}

	public SERIES getSERIES() {
		return series;
	}

	public void setSERIES(final SERIES value) {
		this.series = value;
	}

	public Print_Output_Filetype_List getFileformat() {
		return fileformat;
	}

	public void setFileformat(final Print_Output_Filetype_List value) {
		this.fileformat = value;
	}

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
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

	// These accessors sit last, but member order does not matter: element order comes from
	// propOrder, and attribute order is not significant in XML.
	public Double getResample_Ratio() {
		return resample_ratio;
	}

	public void setResample_Ratio(final Double value) {
		this.resample_ratio = value;
	}
}
