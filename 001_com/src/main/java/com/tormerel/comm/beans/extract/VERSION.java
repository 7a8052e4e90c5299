package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class VERSION extends AJAXBBean {

	/**
	 * The attribute has no namespace, so it is unqualified even though the root element is
	 * namespaced.
	 */
	@XmlAttribute(name = "version")
	protected String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}
}
