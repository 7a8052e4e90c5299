package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_validate_upload", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error"})
public class Type_Subresponse_Validate_Upload extends Type_Subresponse_Ssc {

	// The upload_valid attribute sits outside propOrder, which lists only the error element. Null
	// means the attribute was absent.
	@XmlAttribute(name = "upload_valid")
	protected Boolean upload_valid;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	// Returns null, not false, when the attribute was not present.
	public Boolean isUpload_Valid() {
		return upload_valid;
	}

	public void setUpload_Valid(final Boolean value) {
		this.upload_valid = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
