package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DATAFRAME_INFO", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class DATAFRAME_INFO extends AJAXBBean {

	/**
	 * Both attributes are kept as text; dpi is neither checked nor parsed here, and an absent
	 * attribute leaves null.
	 */
	@XmlAttribute(name = "dataframe")
	protected String dataframe;
	@XmlAttribute(name = "dpi")
	protected String dpi;

	public String getDataframe() {
		return dataframe;
	}

	public void setDataframe(final String value) {
		this.dataframe = value;
	}

	public String getDpi() {
		return dpi;
	}

	public void setDpi(final String value) {
		this.dpi = value;
	}
}
