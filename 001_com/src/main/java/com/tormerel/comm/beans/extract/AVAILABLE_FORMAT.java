package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty XmlType name makes this an anonymous type, used through its AVAILABLE_FORMAT root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AVAILABLE_FORMAT", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class AVAILABLE_FORMAT extends AJAXBBean {

	@XmlAttribute(name = "fileformat")
	protected Export_Output_Filetype_List fileformat;

	public Export_Output_Filetype_List getFileformat() {
		return fileformat;
	}

	public void setFileformat(final Export_Output_Filetype_List value) {
		this.fileformat = value;
	}
}
