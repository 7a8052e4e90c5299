package net.opengis.ows._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A code (such as an identifier), optionally of a code space.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CodeType", propOrder = { "value" })
public class CodeType {

	// Null when the element names no code space; the code itself is the element text.
	@XmlAttribute(name = "codeSpace")
	protected String codeSpace;
	@XmlValue
	protected String value;

	public String getCodeSpace() {
		return codeSpace;
	}

	public void setCodeSpace(final String value) {
		this.codeSpace = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
