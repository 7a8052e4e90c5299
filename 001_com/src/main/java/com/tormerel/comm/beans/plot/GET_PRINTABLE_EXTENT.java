package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Shares the mxd_path, focus_map, layout_path and printpage attribute names with GET_EXPORT_LAYOUT
 * but is a separate class. A change to one is not picked up by the other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"indexplot"})
@XmlRootElement(name = "GET_PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class GET_PRINTABLE_EXTENT extends AJAXBBean {

	// Only a scale is sent here; unlike GET_EXPORT_LAYOUT, there is no center point.
	@XmlAttribute(name = "scale")
	protected Double scale;
	@XmlElement(name = "INDEXPLOT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected INDEXPLOT indexplot;
	@XmlAttribute(name = "mxd_path")
	protected String mxd_path;
	@XmlAttribute(name = "focus_map")
	protected String focus_map;
	@XmlAttribute(name = "layout_path")
	protected String layout_path;
	@XmlAttribute(name = "printpage")
	protected String printpage;

	public Double getScale() {
		return scale;
	}

	public void setScale(final Double value) {
		this.scale = value;
	}

	public INDEXPLOT getINDEXPLOT() {
		return indexplot;
	}

	public void setINDEXPLOT(final INDEXPLOT value) {
		this.indexplot = value;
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

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}
}
