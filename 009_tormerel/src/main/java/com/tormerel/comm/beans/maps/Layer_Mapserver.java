package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only type is an XML element, in the ags_rest_mapserver namespace. The other fields are XML
 * attributes, which propOrder does not order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer_mapserver", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"type"})
public class Layer_Mapserver extends AJAXBBean {

	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Type type;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "displayField")
	protected String displayField;
	// Kept as the attribute text and never parsed here. Whoever needs a number must handle a
	// missing or non-numeric value.
	@XmlAttribute(name = "maxRecordCount")
	protected String maxRecordCount;
	// The attribute text is stored as one string. Any splitting into single formats is left to the
	// caller.
	@XmlAttribute(name = "supportedQueryFormats")
	protected String supportedQueryFormats;

	public Type_Type getType() {
		return type;
	}

	public void setType(final Type_Type value) {
		this.type = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getDisplayField() {
		return displayField;
	}

	public void setDisplayField(final String value) {
		this.displayField = value;
	}

	public String getMaxRecordCount() {
		return maxRecordCount;
	}

	public void setMaxRecordCount(final String value) {
		this.maxRecordCount = value;
	}

	public String getSupportedQueryFormats() {
		return supportedQueryFormats;
	}

	public void setSupportedQueryFormats(final String value) {
		this.supportedQueryFormats = value;
	}
}
