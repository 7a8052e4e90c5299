/*
 * Response bean for a log query: a list of Type_Log_Message elements plus hasMore, startTime and
 * endTime attributes.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_log_query",
         namespace = "http://www.vendor.example/schemas/ags_rest_adminserver",
         propOrder = {
    	"logMessages"
    }
)
public class Type_Response_Log_Query extends Type_Response_Base {

	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<Type_Log_Message> logMessages;

	// Boxed Boolean, so isHasMore returns null, not false, when the attribute was absent; callers
	// that unbox it must check first.
	@XmlAttribute(name = "hasMore", required = false)
    protected Boolean hasMore;
	// Start and end times are kept as raw strings; no parsing or format check happens here.
	@XmlAttribute(name = "startTime", required = false)
    protected String startTime;
	@XmlAttribute(name = "endTime", required = false)
    protected String endTime;

	// Creates the list on first call and returns the live list; since there is no setter, messages
	// are added through it.
	public List<Type_Log_Message> getLogMessages() {
		if (logMessages == null) {
			logMessages = new ArrayList<Type_Log_Message>();
		}
		return this.logMessages;
	}

	public Boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(Boolean value) {
		this.hasMore = value;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String value) {
		this.startTime = value;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String value) {
		this.endTime = value;
	}
}
