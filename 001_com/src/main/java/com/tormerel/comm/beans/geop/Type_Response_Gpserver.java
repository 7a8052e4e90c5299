package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only tasks is an element and so the only propOrder entry. The other fields are attributes and
 * stay null when missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpserver", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver",
		propOrder = {"tasks"})
public class Type_Response_Gpserver extends Type_Response_Base {

	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "serviceDescription")
	protected String serviceDescription;
	@XmlAttribute(name = "executionType")
	protected Enum_Execution_Type executionType;
	@XmlAttribute(name = "resultMapServerName")
	protected String resultMapServerName;
	// Integer, not int, so an absent maximumRecords stays null instead of reading as 0. Unboxing
	// it without a check throws NullPointerException.
	@XmlAttribute(name = "maximumRecords")
	protected Integer maximumRecords;
	@XmlElement(name = "tasks", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<String> tasks;

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(final String value) {
		this.serviceDescription = value;
	}

	public Enum_Execution_Type getExecutionType() {
		return executionType;
	}

	public void setExecutionType(final Enum_Execution_Type value) {
		this.executionType = value;
	}

	public String getResultMapServerName() {
		return resultMapServerName;
	}

	public void setResultMapServerName(final String value) {
		this.resultMapServerName = value;
	}

	public Integer getMaximumRecords() {
		return maximumRecords;
	}

	public void setMaximumRecords(final Integer value) {
		this.maximumRecords = value;
	}

	// Lazily created and never null. There is no setter, so fill it through the returned list.
	public List<String> getTasks() {
		if (tasks == null) {
			tasks = new ArrayList<String>();
		}
		return tasks;
	}
}
