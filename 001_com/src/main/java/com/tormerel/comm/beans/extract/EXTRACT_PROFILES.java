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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"extract_profiles"})
@XmlRootElement(name = "EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class EXTRACT_PROFILES extends AJAXBBean {

	// Each profile is written as a repeated EXTRACT_PROFILES element inside the EXTRACT_PROFILES
	// root, so the child and the root share one name.
	@XmlElement(name = "EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected List<EXTRACT_PROFILE> extract_profiles;
	// Boxed, so an absent maxarea attribute reads as null.
	@XmlAttribute(name = "maxarea")
	protected Long maxarea;

	// Never null. Returns the live list for callers to fill.
	public List<EXTRACT_PROFILE> getEXTRACT_PROFILES() {
		if (extract_profiles == null) {
			extract_profiles = new ArrayList<EXTRACT_PROFILE>();
		}
		return extract_profiles;
	}

	public Long getMaxarea() {
		return maxarea;
	}

	public void setMaxarea(final Long value) {
		this.maxarea = value;
	}
}
