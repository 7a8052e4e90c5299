package com.tormerel.core.util.soap.v12.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class returned when a message has not been understood by the server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotUnderstoodType")
@XmlRootElement(name = "NotUnderstood")
public class NotUnderstood {

	/**
	 * Required attribute naming the header block that was not understood; JAXB reads it from its
	 * prefixed text form through the namespaces in scope.
	 */
	@XmlAttribute(name = "qname", required = true)
	protected QName qname;

	/**
	 * Gets the value of the qname property.
	 * @return possible object is {@link QName }
	 */
	public QName getQname() {
		return qname;
	}

	/**
	 * Sets the value of the qname property.
	 * @param value allowed object is {@link QName }
	 */
	public void setQname(QName value) {
		qname = value;
	}

}
