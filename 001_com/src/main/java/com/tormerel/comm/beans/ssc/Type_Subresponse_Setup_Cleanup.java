package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order is status_share, status_service, error. Each element is omitted when its field is
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_setup_cleanup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"status_share", "status_service", "error"})
public class Type_Subresponse_Setup_Cleanup extends Type_Subresponse_Ssc {

	// Share and service statuses use one type but are independent fields. Setting one never
	// touches the other, and error may accompany either.
	@XmlElement(name = "status_share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Cleanup_Status status_share;
	@XmlElement(name = "status_service", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Cleanup_Status status_service;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	public Type_Cleanup_Status getStatus_Share() {
		return status_share;
	}

	public void setStatus_Share(final Type_Cleanup_Status value) {
		this.status_share = value;
	}

	public Type_Cleanup_Status getStatus_Service() {
		return status_service;
	}

	public void setStatus_Service(final Type_Cleanup_Status value) {
		this.status_service = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
