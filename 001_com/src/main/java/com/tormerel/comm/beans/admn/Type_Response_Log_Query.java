/*
 * The response to a log query: the matching log messages as elements, plus attributes for whether
 * more results exist and for the start and end times. The times stay strings exactly as read, and
 * nothing here parses them.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Log_Message;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_response_log_query",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver",
propOrder = {
        "logMessages"
    	})
public class Type_Response_Log_Query
extends 
Type_Response_Base {
	//XML_ELEMENTS
	@XmlElement(
    namespace="http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<Type_Log_Message> logMessages;
	//XML_ATTRIBUTES
	@XmlAttribute(name = "hasMore")
    protected Boolean hasMore;
	@XmlAttribute(name = "startTime")
    protected String startTime;
	@XmlAttribute(name = "endTime")
    protected String endTime;
	
	// Created on first access, so callers get an empty list rather than null when no messages were
	// read.
	public List<Type_Log_Message> getLogMessages() {
		if (logMessages == null) {
			logMessages = new ArrayList<Type_Log_Message>();
		}
		return logMessages;
	}
	// Returns the boxed Boolean, which is null when the attribute was absent, so using it directly
	// in a condition then throws a NullPointerException.
	public Boolean isHasMore() {
		return hasMore;
	}
	public void setHasMore(Boolean hasMore) {
		this.hasMore = hasMore;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
