package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds one relatedRecords element. The getter returns null when it is absent, not an empty
 * Array_Of_Feature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "related_record_group", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Related_Record_Group extends AJAXBBean {

	@XmlElement(name = "relatedRecords", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Feature relatedRecords;

	public Array_Of_Feature getRelatedRecords() {
		return relatedRecords;
	}

	public void setRelatedRecords(final Array_Of_Feature value) {
		this.relatedRecords = value;
	}
}
