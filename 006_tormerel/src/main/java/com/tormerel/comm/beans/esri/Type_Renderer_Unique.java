/*
 * Concrete renderer subtype holding an optional default symbol, a list of unique-value entries,
 * three field-name attributes, a delimiter and a default label. The propOrder puts defaultSymbol
 * before the uniqueValueInfos elements. field1, field2, field3 and fieldDelimiter are independent
 * strings that nothing in this class combines. Only the list getter creates its value lazily.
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
		"defaultSymbol",
		"uniqueValueInfos"
})
public class Type_Renderer_Unique extends Type_Renderer {

	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol defaultSymbol;
	// Optional; the getter below replaces null with an empty list, so callers can add entries
	// without a null check.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Unique_Value_Info> uniqueValueInfos;
	@XmlAttribute(name = "field1")
	protected String field1;
	@XmlAttribute(name = "field2")
	protected String field2;
	@XmlAttribute(name = "field3")
	protected String field3;
	// Stored exactly as given, and no method here splits or joins values with it.
	@XmlAttribute(name = "fieldDelimiter")
	protected String fieldDelimiter;
	@XmlAttribute(name = "defaultLabel")
	protected String defaultLabel;

	public Type_Symbol getDefaultSymbol() {
		return defaultSymbol;
	}

	public void setDefaultSymbol(Type_Symbol value) {
		this.defaultSymbol = value;
	}

	// Returns the live list. Entries added to it marshal as repeated uniqueValueInfos elements in
	// insertion order, and an empty list writes none.
	public List<Type_Unique_Value_Info> getUniqueValueInfos() {
		if (uniqueValueInfos == null) {
			uniqueValueInfos = new ArrayList<Type_Unique_Value_Info>();
		}
		return this.uniqueValueInfos;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String value) {
		this.field1 = value;
	}

	public String getField2() {
		return field2;
	}

	public void setField2(String value) {
		this.field2 = value;
	}

	public String getField3() {
		return field3;
	}

	public void setField3(String value) {
		this.field3 = value;
	}

	public String getFieldDelimiter() {
		return fieldDelimiter;
	}

	public void setFieldDelimiter(String value) {
		this.fieldDelimiter = value;
	}

	public String getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel(String value) {
		this.defaultLabel = value;
	}

}
