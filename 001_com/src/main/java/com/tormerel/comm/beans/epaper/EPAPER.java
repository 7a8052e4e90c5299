package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EPAPER", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class EPAPER extends AJAXBBean {

	/**
	 * Read and written as the attribute printpage; it is null when that attribute is absent.
	 */
	@XmlAttribute(name = "printpage")
	protected String printpage;

	public String getPrintpage() {
		return printpage;
	}

	public void setPrintpage(final String value) {
		this.printpage = value;
	}
}
