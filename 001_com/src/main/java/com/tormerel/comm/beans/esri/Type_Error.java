package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * message, code and description are attributes; details is the only child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_error", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"details"})
public class Type_Error extends AJAXBBean {

	@XmlAttribute(name = "message")
	protected String message;
	// Each string is written as a separate details element.
	@XmlElement(name = "details", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> details;
	@XmlAttribute(name = "code")
	protected Integer code;
	@XmlAttribute(name = "description")
	protected String description;

	public String getMessage() {
		return message;
	}

	public void setMessage(final String value) {
		this.message = value;
	}

	// Created empty on first call and returned live. There is no setter, so entries are added
	// through this list.
	public List<String> getDetails() {
		if (details == null) {
			details = new ArrayList<String>();
		}
		return details;
	}

	// Integer so that a missing code stays null rather than 0.
	public Integer getCode() {
		return code;
	}

	public void setCode(final Integer value) {
		this.code = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}
}
