package com.tormerel.core.util.soap.v12.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * SOAP 1.2 fault code: a value (e.g. env:Sender) refined by an optional subcode.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "faultcode", propOrder = { "value", "subcode" })
public class Faultcode {

	@XmlElement(name = "Value", required = true)
	protected QName value;
	@XmlElement(name = "Subcode")
	protected Faultcode subcode;

	public QName getValue() {
		return value;
	}

	public void setValue(QName value) {
		this.value = value;
	}

	public Faultcode getSubcode() {
		return subcode;
	}

	public void setSubcode(Faultcode value) {
		this.subcode = value;
	}

}
