package com.tormerel.core.util.soap.v12.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An envelope version supported by a SOAP node, in an Upgrade header.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupportedEnvType")
public class SupportedEnvType {

	@XmlAttribute(name = "qname", required = true)
	protected QName qname;

	public QName getQname() {
		return qname;
	}

	public void setQname(QName value) {
		this.qname = value;
	}

}
