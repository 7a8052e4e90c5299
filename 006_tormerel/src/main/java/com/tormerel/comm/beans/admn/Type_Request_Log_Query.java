package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Enum_Log_Level;
import com.tormerel.comm.beans.esri.Type_Log_Query;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only filter is in propOrder because it is the only element; attribute order is not fixed in XML.
 * With field access the fields, not the accessors, are bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_log_query", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver",
		propOrder = {"filter"})
public class Type_Request_Log_Query extends Type_Request_Auth {

	// Boxed, so a missing pageSize reads as null rather than 0 and a null one is left out of the
	// XML.
	@XmlAttribute(name = "pageSize")
	protected Integer pageSize;
	@XmlAttribute(name = "level")
	protected Enum_Log_Level level;
	@XmlAttribute(name = "startTime")
	protected String startTime;
	@XmlAttribute(name = "endTime")
	protected String endTime;
	@XmlElement(name = "filter", namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected Type_Log_Query filter;

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(final Integer value) {
		this.pageSize = value;
	}

	public Enum_Log_Level getLevel() {
		return level;
	}

	public void setLevel(final Enum_Log_Level value) {
		this.level = value;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(final String value) {
		this.startTime = value;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(final String value) {
		this.endTime = value;
	}

	public Type_Log_Query getFilter() {
		return filter;
	}

	public void setFilter(final Type_Log_Query value) {
		this.filter = value;
	}
}
