package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the Java field, not the XML name, so renaming available_formats means updating
 * propOrder too. Attributes are never listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"available_formats"})
@XmlRootElement(name = "EXTRACT_PROFILE", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class EXTRACT_PROFILE extends AJAXBBean {

	@XmlElement(name = "AVAILABLE_FORMATS", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected List<AVAILABLE_FORMAT> available_formats;
	@XmlAttribute(name = "extract_profile")
	protected String extract_profile;

	// Never returns null. Items are added through this live list.
	public List<AVAILABLE_FORMAT> getAVAILABLE_FORMATS() {
		if (available_formats == null) {
			available_formats = new ArrayList<AVAILABLE_FORMAT>();
		}
		return available_formats;
	}

	public String getExtract_Profile() {
		return extract_profile;
	}

	public void setExtract_Profile(String value) {
		this.extract_profile = value;
	}
}
