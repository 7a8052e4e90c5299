package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the element; failed and report are attributes and stay out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_cleanup_status", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"latest_log_entry"})
public class Type_Cleanup_Status extends AJAXBBean {

	// Null when the XML carries no latest_log_entry element.
	@XmlElement(name = "latest_log_entry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Latest_Log_Entry latest_log_entry;
	@XmlAttribute(name = "failed")
	protected Boolean failed;
	@XmlAttribute(name = "report")
	protected String report;

	public Type_Latest_Log_Entry getLatest_Log_Entry() {
		return latest_log_entry;
	}

	public void setLatest_Log_Entry(final Type_Latest_Log_Entry value) {
		this.latest_log_entry = value;
	}

	// Null when absent, so a missing failed attribute is not the same as false.
	public Boolean isFailed() {
		return failed;
	}

	public void setFailed(final Boolean value) {
		this.failed = value;
	}

	public String getReport() {
		return report;
	}

	public void setReport(final String value) {
		this.report = value;
	}
}
