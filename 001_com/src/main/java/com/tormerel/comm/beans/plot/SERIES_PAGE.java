package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CENTERPOINT_SCALE is written before SET_DYNAMIC_ELEMENTS, as propOrder fixes. The two attributes
 * carry no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"centerpoint_scale", "set_dynamic_elements"})
@XmlRootElement(name = "SERIES_PAGE", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SERIES_PAGE extends AJAXBBean {

	@XmlElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected CENTERPOINT_SCALE centerpoint_scale;
	// The page number and printpage stay text. Nothing here parses them, so a non-numeric value
	// passes through unchanged.
	@XmlAttribute(name = "series_page_number")
	protected String series_page_number;
	@XmlAttribute(name = "printpage")
	protected String printpage;
	// Holds one SET_DYNAMIC_ELEMENTS wrapper, whose own list carries the SET_DYNAMIC_ELEMENT
	// entries.
	@XmlElement(name = "SET_DYNAMIC_ELEMENTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected SET_DYNAMIC_ELEMENTS set_dynamic_elements;

	public CENTERPOINT_SCALE getCENTERPOINT_SCALE() {
		return centerpoint_scale;
	}

	public void setCENTERPOINT_SCALE(final CENTERPOINT_SCALE value) {
		this.centerpoint_scale = value;
	}

	public String getSeries_Page_Number() {
		return series_page_number;
	}

	public void setSeries_Page_Number(final String value) {
		this.series_page_number = value;
	}

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}

	public SET_DYNAMIC_ELEMENTS getSET_DYNAMIC_ELEMENTS() {
		return set_dynamic_elements;
	}

	public void setSET_DYNAMIC_ELEMENTS(final SET_DYNAMIC_ELEMENTS value) {
		this.set_dynamic_elements = value;
	}
}
