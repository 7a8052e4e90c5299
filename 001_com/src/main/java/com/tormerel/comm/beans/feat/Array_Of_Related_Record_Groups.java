package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The related record groups of a queryRelatedRecords response (one group per source object id), a JSON array.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_related_record_groups", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"relatedRecordGroups"})
public class Array_Of_Related_Record_Groups extends AJAXBBean {

	// Groups are repeated relatedRecordGroups elements with no wrapper. propOrder names this
	// field, so renaming it means updating propOrder.
	@XmlElement(name = "relatedRecordGroups", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Related_Record_Group> relatedRecordGroups;

	// Never returns null. A response without groups yields an empty live list.
	public List<Related_Record_Group> getRelatedRecordGroups() {
		if (relatedRecordGroups == null) {
			relatedRecordGroups = new ArrayList<Related_Record_Group>();
		}
		return relatedRecordGroups;
	}
}
