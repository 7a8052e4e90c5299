package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder here. With one element the order is moot, and any added field would fall back to
 * JAXB's default ordering.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_edit_delete_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Edit_Delete_Features extends Type_Subresponse_Ssc {

	@XmlElement(name = "deleteResults", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Array_Of_Edit_Results deleteResults;

	public Array_Of_Edit_Results getDeleteResults() {
		return deleteResults;
	}

	public void setDeleteResults(final Array_Of_Edit_Results value) {
		this.deleteResults = value;
	}
}
