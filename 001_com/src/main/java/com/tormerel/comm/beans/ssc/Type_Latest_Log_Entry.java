package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_latest_log_entry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Latest_Log_Entry extends AJAXBBean {

	/**
	 * Null when the attribute is absent. This class does not fix its unit.
	 */
	@XmlAttribute(name = "timestamp")
	protected Long timestamp;
	@XmlAttribute(name = "failed")
	protected Boolean failed;
	@XmlAttribute(name = "message")
	protected String message;

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(final Long value) {
		this.timestamp = value;
	}

	/**
	 * Null means the attribute was absent, which is not the same as false.
	 */
	public Boolean isFailed() {
		return failed;
	}

	public void setFailed(final Boolean value) {
		this.failed = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String value) {
		this.message = value;
	}
}
