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
 * Distinct from the esri Field used in Type_Response_Layer. It pairs a field name with its
 * candidate fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"candidateFields"})
public class Field extends AJAXBBean {

	@XmlAttribute(name = "fieldName")
	protected String fieldName;
	@XmlElement(name = "candidateFields", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<String> candidateFields;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(final String value) {
		this.fieldName = value;
	}

	// Never returns null. The list is created on first call and callers add candidates to it in
	// place.
	public List<String> getCandidateFields() {
		if (candidateFields == null) {
			candidateFields = new ArrayList<String>();
		}
		return candidateFields;
	}
}
