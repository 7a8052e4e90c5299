/*
 * Binds an ERROR_MESSAGE_REPLACEMENT XML element to an object through JAXB field access. It holds
 * a required message_text attribute, a required replaced_message child element and an optional
 * RowID attribute, each in a field with a plain getter and setter that apply no defaults.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "replaced_Message" })
@XmlRootElement(name = "ERROR_MESSAGE_REPLACEMENT")
public class ERROR_MESSAGE_REPLACEMENT_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// required = true is declared to the binding only; neither this class nor its setter rejects a
	// null value.
	@XmlElement(name = "replaced_message", required = true)
	protected Replaced_Message_Config replaced_Message;

	@XmlAttribute(name = "message_text", required = true)
	protected String message_Text;

	// Because RowID is a boxed Long, an absent attribute reads back as null rather than 0.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Replaced_Message_Config getReplaced_Message() {
		return replaced_Message;
	}

	public void setReplaced_Message(Replaced_Message_Config value) {
		this.replaced_Message = value;
	}

	public String getMessage_Text() {
		return message_Text;
	}

	public void setMessage_Text(String value) {
		this.message_Text = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}
