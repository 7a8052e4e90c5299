/*
 * Binds a unique-value renderer for XML. As elements it holds an optional default symbol and a
 * list of unique value infos, written in that order per propOrder. As attributes it holds up to
 * three field names, a field delimiter and a default label.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer_unique", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
		"defaultSymbol", "uniqueValueInfos" })
public class Type_Renderer_Unique extends Type_Renderer {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol defaultSymbol;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Unique_Value_Info> uniqueValueInfos;
	// The three field attributes are independent strings. Nothing here requires field2 or field3
	// to be set when field1 is, or a delimiter when several are set.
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

	public Type_Symbol getDefaultSymbol() {
		return this.defaultSymbol;
	}

	public void setDefaultSymbol(Type_Symbol value) {
		this.defaultSymbol = value;
	}

	// Creates the list on first call and returns it live; entries are added through it, as there
	// is no setter.
	public List<Type_Unique_Value_Info> getUniqueValueInfos() {
		if (this.uniqueValueInfos == null) {
			this.uniqueValueInfos = new ArrayList();
		}
		return this.uniqueValueInfos;
	}

	public String getField1() {
		return this.field1;
	}

	public void setField1(String value) {
		this.field1 = value;
	}

	public String getField2() {
		return this.field2;
	}

	public void setField2(String value) {
		this.field2 = value;
	}

	public String getField3() {
		return this.field3;
	}

	public void setField3(String value) {
		this.field3 = value;
	}

	public String getFieldDelimiter() {
		return this.fieldDelimiter;
	}

	public void setFieldDelimiter(String value) {
		this.fieldDelimiter = value;
	}

	public String getDefaultLabel() {
		return this.defaultLabel;
	}

	public void setDefaultLabel(String value) {
		this.defaultLabel = value;
	}
}
