package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes the fields directly, so the accessors below take no part in
 * the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "networkclass", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"fields"})
public class NetworkClass extends AJAXBBean {

	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Field> fields;
	@XmlAttribute(name = "className")
	protected String className;

	public List<Field> getFields() {
		// Created on first access so callers never get null. There is no setter, so entries are
		// added to the returned live list.
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(final String value) {
		this.className = value;
	}
}
