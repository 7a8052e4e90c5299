package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so the XML uses the annotation names error_id and errormsg whatever the
 * accessors are called. level maps through Enum_Error_Woext_Level.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_error_woext", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Error_Woext extends AJAXBBean {

	@XmlAttribute(name = "level")
	protected Enum_Error_Woext_Level level;
	@XmlAttribute(name = "errormsg")
	protected String errormsg;
	@XmlAttribute(name = "error_id")
	protected String error_id;
	/**
	 * Kept as the raw string; nothing in this class parses it as a date.
	 */
	@XmlAttribute(name = "timestamp")
	protected String timestamp;

	public Enum_Error_Woext_Level getLevel() {
		return level;
	}

	public void setLevel(final Enum_Error_Woext_Level value) {
		this.level = value;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(final String value) {
		this.errormsg = value;
	}

	public String getError_Id() {
		return error_id;
	}

	public void setError_Id(final String value) {
		this.error_id = value;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(final String value) {
		this.timestamp = value;
	}
}
