package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_edit_delete_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Edit_Delete_Features extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "deleteResults")
	protected String deleteResults;

	public String getDeleteResults() {
		return deleteResults;
	}

	public void setDeleteResults(final String value) {
		this.deleteResults = value;
	}
}
