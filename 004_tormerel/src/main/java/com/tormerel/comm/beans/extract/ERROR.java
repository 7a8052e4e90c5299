package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An error (or info/warning) reported by the WO_EXT extract component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ERROR", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class ERROR extends AJAXBBean {

	/**
	 * This is the extract package's own Error_Level, not the epaper one, though both have the same
	 * four values.
	 */
	@XmlAttribute(name = "level")
	protected Error_Level level;
	@XmlAttribute(name = "error_id")
	protected String error_id;
	@XmlAttribute(name = "errormsg")
	protected String errormsg;
	/**
	 * Kept as an unparsed string; no date format is applied or checked.
	 */
	@XmlAttribute(name = "timestamp")
	protected String timestamp;

	public Error_Level getLevel() {
		return level;
	}

	public void setLevel(final Error_Level value) {
		this.level = value;
	}

	public String getError_Id() {
		return error_id;
	}

	public void setError_Id(final String value) {
		this.error_id = value;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(final String value) {
		this.errormsg = value;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(final String value) {
		this.timestamp = value;
	}
}
