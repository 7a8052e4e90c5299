package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_edit_create_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Edit_Create_Features extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "addResults")
	protected String addResults;

	public String getAddResults() {
		return addResults;
	}

	public void setAddResults(final String value) {
		this.addResults = value;
	}
}
