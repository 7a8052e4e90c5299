package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every attribute is optional and boxed, so any getter may return null. Code that unboxes code or
 * time must check first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_log_message", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Log_Message extends AJAXBBean {

	@XmlAttribute(name = "code")
	protected Integer code;
	@XmlAttribute(name = "machine")
	protected String machine;
	@XmlAttribute(name = "message")
	protected String message;
	@XmlAttribute(name = "process")
	protected String process;
	@XmlAttribute(name = "source")
	protected String source;
	@XmlAttribute(name = "thread")
	protected String thread;
	/**
	 * The raw number is kept as given; this bean attaches no unit to it.
	 */
	@XmlAttribute(name = "time")
	protected Long time;
	@XmlAttribute(name = "user")
	protected String user;
	@XmlAttribute(name = "log_category")
	protected Enum_Log_Category log_category;
	@XmlAttribute(name = "log_level")
	protected Enum_Log_Level log_level;
	/**
	 * Kept as text; nothing here links the messages of one transaction together.
	 */
	@XmlAttribute(name = "id_transaction")
	protected String id_transaction;

	public Integer getCode() {
		return code;
	}

	public void setCode(final Integer value) {
		this.code = value;
	}

	public String getMachine() {
		return machine;
	}

	public void setMachine(final String value) {
		this.machine = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String value) {
		this.message = value;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(final String value) {
		this.process = value;
	}

	public String getSource() {
		return source;
	}

	public void setSource(final String value) {
		this.source = value;
	}

	public String getThread() {
		return thread;
	}

	public void setThread(final String value) {
		this.thread = value;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(final Long value) {
		this.time = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	public Enum_Log_Category getLog_Category() {
		return log_category;
	}

	public void setLog_Category(final Enum_Log_Category value) {
		this.log_category = value;
	}

	public Enum_Log_Level getLog_Level() {
		return log_level;
	}

	public void setLog_Level(final Enum_Log_Level value) {
		this.log_level = value;
	}

	public String getId_Transaction() {
		return id_transaction;
	}

	public void setId_Transaction(final String value) {
		this.id_transaction = value;
	}
}
