package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpjob", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver",
		propOrder = {"messages"})
public class Type_Response_Gpjob extends Type_Response_Base {

	@XmlElement(name = "messages", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<Type_Gp_Message> messages;
	@XmlAttribute(name = "jobStatus")
	protected String jobStatus;
	@XmlAttribute(name = "results")
	protected String results;

	public List<Type_Gp_Message> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Type_Gp_Message>();
		}
		return messages;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(final String value) {
		this.jobStatus = value;
	}

	public String getResults() {
		return results;
	}

	public void setResults(final String value) {
		this.results = value;
	}
}
