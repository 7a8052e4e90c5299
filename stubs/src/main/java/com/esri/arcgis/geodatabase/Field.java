/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.ComObject;

/** A field: name, alias, type, length and the other properties set on it. */
public class Field extends ComObject implements IField, IFieldEdit {

	private String name;
	private String aliasName;
	private int type = esriFieldType.esriFieldTypeString;
	private int length;
	private int precision;
	private int scale;
	private boolean editable = true;
	private boolean nullable = true;
	private boolean required;
	private Object defaultValue;
	private Object domain;
	private IGeometryDef geometryDef;

	public Field() {
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getAliasName() {
		return aliasName != null ? aliasName : name;
	}

	@Override
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
		if (type == esriFieldType.esriFieldTypeOID) {
			editable = false;
			nullable = false;
			required = true;
		}
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public void setPrecision(int precision) {
		this.precision = precision;
	}

	@Override
	public int getScale() {
		return scale;
	}

	@Override
	public void setScale(int scale) {
		this.scale = scale;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}

	@Override
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public void setIsNullable(boolean nullable) {
		this.nullable = nullable;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public void setRequired(boolean required) {
		this.required = required;
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object value) {
		this.defaultValue = value;
	}

	@Override
	public Object getDomain() {
		return domain;
	}

	@Override
	public void setDomainByRef(Object domain) {
		this.domain = domain;
	}

	@Override
	public IGeometryDef getGeometryDef() {
		return geometryDef;
	}

	@Override
	public void setGeometryDefByRef(IGeometryDef geometryDef) {
		this.geometryDef = geometryDef;
	}

	@Override
	public String toString() {
		return name + "(" + type + ")";
	}
}
