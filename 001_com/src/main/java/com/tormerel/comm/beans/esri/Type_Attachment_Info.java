package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four values are attributes, so no propOrder is needed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_attachment_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Attachment_Info extends AJAXBBean {

	/**
	 * BigInteger accepts ids of any size without overflow.
	 */
	@XmlAttribute(name = "id")
	protected BigInteger id;
	@XmlAttribute(name = "contentType")
	protected String contentType;
	@XmlAttribute(name = "name")
	protected String name;
	/**
	 * size stays a string; no number is parsed from it here.
	 */
	@XmlAttribute(name = "size")
	protected String size;

	public BigInteger getId() {
		return id;
	}

	public void setId(final BigInteger value) {
		this.id = value;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(final String value) {
		this.contentType = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getSize() {
		return size;
	}

	public void setSize(final String value) {
		this.size = value;
	}
}
