package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the generateRenderer operation of a layer: the generated renderer (for a unique value
 * classification its unique value infos).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_generate_renderer", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"uniqueValueInfos"})
public class Type_Response_Generate_Renderer extends Type_Response_Base {

	// The scalar values are XML attributes, so only the list element appears in propOrder.
	@XmlAttribute(name = "type")
	protected String type;
	// Up to three classification fields. fieldDelimiter separates their values when more than one
	// is used.
	@XmlAttribute(name = "field1")
	protected String field1;
	@XmlAttribute(name = "field2")
	protected String field2;
	@XmlAttribute(name = "field3")
	protected String field3;
	@XmlAttribute(name = "fieldDelimiter")
	protected String fieldDelimiter;
	@XmlAttribute(name = "defaultLabel")
	protected String defaultLabel;
	// Each info is a separate repeated element, not a split attribute.
	@XmlElement(name = "uniqueValueInfos", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Unique_Value_Info> uniqueValueInfos;

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(final String value) {
		this.field1 = value;
	}

	public String getField2() {
		return field2;
	}

	public void setField2(final String value) {
		this.field2 = value;
	}

	public String getField3() {
		return field3;
	}

	public void setField3(final String value) {
		this.field3 = value;
	}

	public String getFieldDelimiter() {
		return fieldDelimiter;
	}

	public void setFieldDelimiter(final String value) {
		this.fieldDelimiter = value;
	}

	public String getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel(final String value) {
		this.defaultLabel = value;
	}

	// Never returns null. The list is created on first call and callers add to it in place.
	public List<Type_Unique_Value_Info> getUniqueValueInfos() {
		if (uniqueValueInfos == null) {
			uniqueValueInfos = new ArrayList<Type_Unique_Value_Info>();
		}
		return uniqueValueInfos;
	}
}
