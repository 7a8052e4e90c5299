package com.tormerel.comm.beans.plot;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherits everything LAYOUTS declares and adds only the layout_path attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GET_LAYOUTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class GET_LAYOUTS extends LAYOUTS {

	@XmlAttribute(name = "layout_path")
	protected String layout_path;

	public String getLayout_Path() {
		return layout_path;
	}

	public void setLayout_Path(final String value) {
		this.layout_path = value;
	}
}
