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
		propOrder = {"centerpoint_scale", "ov_extent_box", "selection"})
@XmlRootElement(name = "GET_EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class GET_EXPORT_EPAPER_EXTENTS extends AJAXBBean {

	@XmlAttribute(name = "mxd_path")
	protected String mxd_path;
	@XmlAttribute(name = "focus_map")
	protected String focus_map;
	@XmlAttribute(name = "report_path")
	protected String report_path;
	@XmlAttribute(name = "printpage")
	protected String printpage;
	// Long rather than long, so an omitted dpi stays null instead of becoming 0.
	@XmlAttribute(name = "dpi")
	protected Long dpi;
	@XmlElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected CENTERPOINT_SCALE centerpoint_scale;
	@XmlElement(name = "OV_EXTENT_BOX", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected OV_EXTENT_BOX ov_extent_box;
	@XmlElement(name = "SELECTION", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected SELECTION selection;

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

	public Long getDpi() {
		return dpi;
	}

	public void setDpi(final Long value) {
		this.dpi = value;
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
}
