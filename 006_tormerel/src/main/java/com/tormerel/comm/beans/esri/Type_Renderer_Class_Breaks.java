/*
 * Concrete renderer subtype bound by JAXB. It adds two optional symbol elements, a required list
 * of class-break elements, and attributes for a field, a classification method, normalization
 * settings, a default label and a minimum value. The propOrder writes defaultSymbol, then
 * backgroundFillSymbol, then the classBreakInfos entries. The attributes inherited from
 * Type_Renderer sit on the same element. Only the list has a lazily creating getter; every other
 * property is a plain field with a getter and setter.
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
@XmlType(name = "type_renderer_class_breaks", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "defaultSymbol", "backgroundFillSymbol", "classBreakInfos" })
public class Type_Renderer_Class_Breaks extends Type_Renderer {

	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol defaultSymbol;
	// Typed as Type_Symbol_Sfs, narrower than the Type_Symbol used for defaultSymbol.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol_Sfs backgroundFillSymbol;
	// Required in the schema; the getter below never hands back null because it creates an empty
	// list on demand.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Class_Break_Info> classBreakInfos;
	@XmlAttribute(name = "field")
	protected String field;
	@XmlAttribute(name = "classificationMethod")
	protected String classificationMethod;
	@XmlAttribute(name = "normalizationType")
	protected String normalizationType;
	@XmlAttribute(name = "normalizationField")
	protected String normalizationField;
	// Boxed Double that is null when the attribute is absent, so unboxing a null result throws
	// NullPointerException; minValue behaves the same way.
	@XmlAttribute(name = "normalizationTotal")
	protected Double normalizationTotal;
	@XmlAttribute(name = "defaultLabel")
	protected String defaultLabel;
	@XmlAttribute(name = "minValue")
	protected Double minValue;

	public Type_Symbol getDefaultSymbol() {
		return defaultSymbol;
	}

	public void setDefaultSymbol(Type_Symbol value) {
		this.defaultSymbol = value;
	}

	public Type_Symbol_Sfs getBackgroundFillSymbol() {
		return backgroundFillSymbol;
	}

	public void setBackgroundFillSymbol(Type_Symbol_Sfs value) {
		this.backgroundFillSymbol = value;
	}

	// Returns the live list, creating it when null. Entries added to it marshal as repeated
	// classBreakInfos elements in list order.
	public List<Type_Class_Break_Info> getClassBreakInfos() {
		if (classBreakInfos == null) {
			classBreakInfos = new ArrayList<Type_Class_Break_Info>();
		}
		return this.classBreakInfos;
	}

	public String getField() {
		return field;
	}

	public void setField(String value) {
		this.field = value;
	}

	public String getClassificationMethod() {
		return classificationMethod;
	}

	public void setClassificationMethod(String value) {
		this.classificationMethod = value;
	}

	public String getNormalizationType() {
		return normalizationType;
	}

	public void setNormalizationType(String value) {
		this.normalizationType = value;
	}

	public String getNormalizationField() {
		return normalizationField;
	}

	public void setNormalizationField(String value) {
		this.normalizationField = value;
	}

	public Double getNormalizationTotal() {
		return normalizationTotal;
	}

	public void setNormalizationTotal(Double value) {
		this.normalizationTotal = value;
	}

	public String getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel(String value) {
		this.defaultLabel = value;
	}

	public Double getMinValue() {
		return minValue;
	}

	public void setMinValue(Double value) {
		this.minValue = value;
	}

}
