package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_applyedits", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Response_ApplyEdits extends Type_Response_Base {

	@XmlAttribute(name = "addResults")
	protected String addResults;
	@XmlAttribute(name = "updateResults")
	protected String updateResults;
	@XmlAttribute(name = "deleteResults")
	protected String deleteResults;

	public String getAddResults() {
		return addResults;
	}

	public void setAddResults(final String value) {
		this.addResults = value;
	}

	public String getUpdateResults() {
		return updateResults;
	}

	public void setUpdateResults(final String value) {
		this.updateResults = value;
	}

	public String getDeleteResults() {
		return deleteResults;
	}

	public void setDeleteResults(final String value) {
		this.deleteResults = value;
	}
}
