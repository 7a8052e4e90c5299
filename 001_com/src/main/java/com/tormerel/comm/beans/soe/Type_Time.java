/*
 * JAXB-bound set of four optional numeric attributes: ts_create, ts_issue, timeout and ts_accept.
 * Only timeout has a default; the other getters return null when the attribute is missing.
 */
package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_time", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Time extends AJAXBBean {
	
	@XmlAttribute(name = "ts_create")
	protected Long ts_Create;
	
	@XmlAttribute(name = "ts_issue")
	protected Long ts_Issue;
	
	@XmlAttribute(name = "timeout")
	protected Long timeout;
	
	@XmlAttribute(name = "ts_accept")
	protected Long ts_Accept;

	public Long getTs_Create() {
		return ts_Create;
	}

	public void setTs_Create(Long ts_Create) {
		this.ts_Create = ts_Create;
	}

	public Long getTs_Issue() {
		return ts_Issue;
	}

	public void setTs_Issue(Long ts_Issue) {
		this.ts_Issue = ts_Issue;
	}

	/**
	 * Returns the fixed default 600000 when the attribute is absent, so a null timeout never
	 * reaches callers; e.g. an element without timeout yields 600000, and timeout="5000" yields
	 * 5000.
	 */
	public long getTimeout() {
		if (timeout == null) {
			return 600000;
		}
		return timeout;
	}

	/**
	 * Setting null drops the attribute on output and restores the 600000 default in getTimeout.
	 */
	public void setTimeout(Long timeout) {
		this.timeout = timeout;
	}

	public Long getTs_Accept() {
		return ts_Accept;
	}

	public void setTs_Accept(Long ts_Accept) {
		this.ts_Accept = ts_Accept;
	}

}
