package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Gp_Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes results before messages. Type_Response_Gpjob uses the reverse order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_gpexecute", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver",
		propOrder = {"results", "messages"})
public class Type_Response_Gpexecute extends Type_Response_Base {

	@XmlElement(name = "results", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<Type_Gp_Result> results;
	@XmlElement(name = "messages", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
	protected List<Type_Gp_Message> messages;
	// An attribute, so it is not listed in propOrder.
	@XmlAttribute(name = "jobId")
	protected String jobId;

	// Never returns null, because the list is created on first access. There is no setter, so
	// callers add to the returned live list. JAXB fills the field directly.
	public List<Type_Gp_Result> getResults() {
		if (results == null) {
			results = new ArrayList<Type_Gp_Result>();
		}
		return results;
	}

	public List<Type_Gp_Message> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Type_Gp_Message>();
		}
		return messages;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(final String value) {
		this.jobId = value;
	}
}
