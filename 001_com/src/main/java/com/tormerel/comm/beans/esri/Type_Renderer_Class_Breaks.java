/*
 * Binds a class-breaks renderer for XML on top of the abstract renderer's type and rotation
 * attributes. As elements it holds a default symbol, a background fill symbol typed as
 * Type_Symbol_Sfs, and the list of class break infos. As attributes it holds the classified field,
 * the classification method, normalization settings, a default label and a minimum value. A
 * Type_Renderer field can hold this class because the base class lists it in XmlSeeAlso.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in this propOrder, and any new element field has to be listed here as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer_class_breaks", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
		"defaultSymbol", "backgroundFillSymbol", "classBreakInfos" })
public class Type_Renderer_Class_Breaks extends Type_Renderer {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol defaultSymbol;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol_Sfs backgroundFillSymbol;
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
	@XmlAttribute(name = "normalizationTotal")
	protected Double normalizationTotal;
	@XmlAttribute(name = "defaultLabel")
	protected String defaultLabel;
	// minValue and normalizationTotal are boxed Doubles that are null when absent, so unboxing
	// them unguarded throws.
	@XmlAttribute(name = "minValue")
	protected Double minValue;

	public Type_Symbol getDefaultSymbol() {
		return this.defaultSymbol;
	}

	public void setDefaultSymbol(Type_Symbol value) {
		this.defaultSymbol = value;
	}

	public Type_Symbol_Sfs getBackgroundFillSymbol() {
		return this.backgroundFillSymbol;
	}

	public void setBackgroundFillSymbol(Type_Symbol_Sfs value) {
		this.backgroundFillSymbol = value;
	}

	// Creates the list on first call and returns it live. The required flag is not checked here,
	// so an empty list marshals with no classBreakInfos elements.
	public List<Type_Class_Break_Info> getClassBreakInfos() {
		if (this.classBreakInfos == null) {
			this.classBreakInfos = new ArrayList();
		}
		return this.classBreakInfos;
	}

	public String getField() {
		return this.field;
	}

	public void setField(String value) {
		this.field = value;
	}

	public String getClassificationMethod() {
		return this.classificationMethod;
	}

	public void setClassificationMethod(String value) {
		this.classificationMethod = value;
	}

	public String getNormalizationType() {
		return this.normalizationType;
	}

	public void setNormalizationType(String value) {
		this.normalizationType = value;
	}

	public String getNormalizationField() {
		return this.normalizationField;
	}

	public void setNormalizationField(String value) {
		this.normalizationField = value;
	}

	public Double getNormalizationTotal() {
		return this.normalizationTotal;
	}

	public void setNormalizationTotal(Double value) {
		this.normalizationTotal = value;
	}

	public String getDefaultLabel() {
		return this.defaultLabel;
	}

	public void setDefaultLabel(String value) {
		this.defaultLabel = value;
	}

	public Double getMinValue() {
		return this.minValue;
	}

	public void setMinValue(Double value) {
		this.minValue = value;
	}
}
