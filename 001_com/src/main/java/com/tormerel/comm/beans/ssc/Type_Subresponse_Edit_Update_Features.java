package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_edit_update_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Edit_Update_Features extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "updateResults")
	protected String updateResults;

	public String getUpdateResults() {
		return updateResults;
	}

	public void setUpdateResults(final String value) {
		this.updateResults = value;
	}
}
