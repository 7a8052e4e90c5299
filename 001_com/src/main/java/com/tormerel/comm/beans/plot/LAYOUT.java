package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LAYOUT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class LAYOUT extends AJAXBBean {

	@XmlAttribute(name = "LAYOUTINFO")
	protected Boolean layoutinfo;
	@XmlAttribute(name = "PIXEL_SIZE")
	protected String pixel_size;
	@XmlAttribute(name = "printpage")
	protected String printpage;

	public Boolean isLAYOUTINFO() {
		return layoutinfo;
	}

	public Boolean getLAYOUTINFO() {
		return layoutinfo;
	}

	public void setLAYOUTINFO(final Boolean value) {
		this.layoutinfo = value;
	}

	public String getPIXEL_SIZE() {
		return pixel_size;
	}

	public void setPIXEL_SIZE(final String value) {
		this.pixel_size = value;
	}

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}
}
