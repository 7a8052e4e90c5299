package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Job_Execution_Status;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Messages come before results here, the reverse of Type_Response_Gpexecute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpjob", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver",
		propOrder = {"messages", "results"})
public class Type_Response_Gpjob extends Type_Response_Base {

	@XmlElement(name = "messages", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<Type_Gp_Message> messages;
	@XmlAttribute(name = "jobStatus")
	protected Enum_Job_Execution_Status jobStatus;
	// A single key/value container, unlike the result list of Type_Response_Gpexecute. It may be
	// null, while getMessages never is.
	@XmlElement(name = "results", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected Type_Kvs results;

	// Created on first access. Add to the returned list, since there is no setter.
	public List<Type_Gp_Message> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Type_Gp_Message>();
		}
		return messages;
	}

	public Enum_Job_Execution_Status getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(final Enum_Job_Execution_Status value) {
		this.jobStatus = value;
	}

	public Type_Kvs getResults() {
		return results;
	}

	public void setResults(final Type_Kvs value) {
		this.results = value;
	}
}
