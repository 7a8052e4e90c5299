package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Status and message are kept as free text exactly as sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_admin_directory_service_edit", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
public class Type_Response_Admin_Directory_Service_Edit extends Type_Response_Base {

	@XmlAttribute(name = "status")
	protected String status;
	@XmlAttribute(name = "message")
	protected String message;
	/**
	 * Boxed, so a response without a code reads as null rather than 0.
	 */
	@XmlAttribute(name = "code")
	protected Integer code;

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
