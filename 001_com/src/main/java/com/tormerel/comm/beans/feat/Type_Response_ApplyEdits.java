package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response that holds one result group per edit kind. A group is null when the XML had no matching
 * element, so callers must check it before reading. Unlike the list getters in other responses,
 * these getters never create an empty value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_applyedits", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Response_ApplyEdits extends Type_Response_Base {

	@XmlElement(name = "addResults", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Edit_Results addResults;
	@XmlElement(name = "updateResults", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Edit_Results updateResults;
	@XmlElement(name = "deleteResults", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Edit_Results deleteResults;

	public Array_Of_Edit_Results getAddResults() {
		return addResults;
	}

	public void setAddResults(final Array_Of_Edit_Results value) {
		this.addResults = value;
	}

	public Array_Of_Edit_Results getUpdateResults() {
		return updateResults;
	}

	public void setUpdateResults(final Array_Of_Edit_Results value) {
		this.updateResults = value;
	}

	public Array_Of_Edit_Results getDeleteResults() {
		return deleteResults;
	}

	public void setDeleteResults(final Array_Of_Edit_Results value) {
		this.deleteResults = value;
	}
}
