package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * report_path is optional; when it is null, JAXB leaves the attribute out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GET_EPAPERS", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class GET_EPAPERS extends AJAXBBean {

	@XmlAttribute(name = "report_path")
	protected String report_path;

	public String getReport_Path() {
		return report_path;
	}

	public void setReport_Path(final String value) {
		this.report_path = value;
	}
}
