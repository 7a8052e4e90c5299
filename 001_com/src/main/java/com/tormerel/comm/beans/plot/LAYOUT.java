package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Two child elements written in order, LAYOUTINFO then PIXEL_SIZE. printpage is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"layoutinfo", "pixel_size"})
@XmlRootElement(name = "LAYOUT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class LAYOUT extends AJAXBBean {

	@XmlElement(name = "LAYOUTINFO", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected LAYOUTINFO layoutinfo;
	@XmlElement(name = "PIXEL_SIZE", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected PIXEL_SIZE pixel_size;
	@XmlAttribute(name = "printpage")
	protected String printpage;

	public LAYOUTINFO getLAYOUTINFO() {
		return layoutinfo;
	}

	public void setLAYOUTINFO(final LAYOUTINFO value) {
		this.layoutinfo = value;
	}

	public PIXEL_SIZE getPIXEL_SIZE() {
		return pixel_size;
	}

	public void setPIXEL_SIZE(final PIXEL_SIZE value) {
		this.pixel_size = value;
	}

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}
}
