package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has one attribute and one element, so no propOrder is needed. Both fields are null when missing
 * from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_related_records", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Response_Query_Related_Records extends Type_Response_Base {

	/**
	 * Unboxing without a null check throws NullPointerException when the attribute is absent.
	 */
	@XmlAttribute(name = "exceededTransferLimit")
	protected Boolean exceededTransferLimit;
	@XmlElement(name = "relatedRecordGroups", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Related_Record_Groups relatedRecordGroups;

	public Boolean isExceededTransferLimit() {
		return exceededTransferLimit;
	}

	public void setExceededTransferLimit(final Boolean value) {
		this.exceededTransferLimit = value;
	}

	public Array_Of_Related_Record_Groups getRelatedRecordGroups() {
		return relatedRecordGroups;
	}

	public void setRelatedRecordGroups(final Array_Of_Related_Record_Groups value) {
		this.relatedRecordGroups = value;
	}
}
