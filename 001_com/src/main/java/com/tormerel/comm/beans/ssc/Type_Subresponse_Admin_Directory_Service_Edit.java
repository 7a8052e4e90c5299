package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only error is an element; status, message and code are attributes. Any of the four may be null
 * independently of the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_service_edit", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error"})
public class Type_Subresponse_Admin_Directory_Service_Edit extends Type_Subresponse_Ssc {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlAttribute(name = "status")
	protected String status;
	@XmlAttribute(name = "message")
	protected String message;
	// Boxed Integer, so a missing code is null, not 0.
	@XmlAttribute(name = "code")
	protected Integer code;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String value) {
		this.status = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String value) {
		this.message = value;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(final Integer value) {
		this.code = value;
	}
}
