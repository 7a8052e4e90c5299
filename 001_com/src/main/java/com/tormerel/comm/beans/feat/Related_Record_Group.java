package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "related_record_group", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Related_Record_Group extends AJAXBBean {

	@XmlAttribute(name = "relatedRecords")
	protected String relatedRecords;

	public String getRelatedRecords() {
		return relatedRecords;
	}

	public void setRelatedRecords(final String value) {
		this.relatedRecords = value;
	}
}
