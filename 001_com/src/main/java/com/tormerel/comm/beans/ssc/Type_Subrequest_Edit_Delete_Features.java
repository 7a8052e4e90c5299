package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_edit_delete_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"objectIds"})
public class Type_Subrequest_Edit_Delete_Features extends Type_Subrequest_Ssc {

	@XmlElement(name = "objectIds", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> objectIds;

	public List<String> getObjectIds() {
		if (objectIds == null) {
			objectIds = new ArrayList<String>();
		}
		return objectIds;
	}
}
