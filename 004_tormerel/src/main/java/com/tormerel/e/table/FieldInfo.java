/*
 * Metadata for one field, read from an IField when it is built, plus area and length flags that
 * the owning table sets afterwards. Numeric defaults are normalized: DATE values pass through
 * ExcelDateUtil.formatDate and FIXED values are cut to int.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IField;
import com.tormerel.f.transform.ExcelDateUtil;

public final class FieldInfo {
	private final int index;
	private final String name;
	private final FieldType type;
	private final int length;
	private final boolean nullable;
	private final boolean editable;
	private boolean area;
	private boolean lengthField;
	private Object defaultValue;

	public FieldInfo(int index, IField field, IField objectIdField) {
		this.index = index;
		this.name = field.getName();
		this.type = FieldType.fromEsriType(field.getType());
		this.nullable =field.isNullable();
		 field.isRequired();
		 // A field counts as editable only if the field itself is editable and an object-ID field
		 // exists. A null objectIdField makes every field read-only.
		 this.editable = field.isEditable()
				&& objectIdField != null;
		 this.length =field.getLength();
		 Object defVal = field.getDefaultValue();
		// Non-numeric defaults, such as strings or null, are kept as they are. A FIXED default of
		// 5.7 is stored as 5, because intValue truncates.
		if (defVal instanceof Number) {
			if (FieldType.DATE.equals(this.type))
				defVal = ExcelDateUtil.formatDate(((Number) defVal).doubleValue());
			else if (FieldType.FIXED.equals(this.type))
				defVal = ((Number) defVal).intValue();
		}
		this.defaultValue = defVal;
	}

	public int getIndex() {
		return this.index;
	}

	public String getName() {
		return this.name;
	}

	public FieldType getType() {
		return this.type;
	}

	public int getLength() {
		return this.length;
	}

	public boolean isNullable() {
		return this.nullable;
	}

	public boolean isEditable() {
		return this.editable;
	}

	/**
	 * Whether this is the area field of the feature class
	 */
	public boolean isArea() {
		return this.area;
	}

	public void setArea(boolean area) {
		this.area = true;
	}

	/**
	 * Whether this is the length field of the feature class
	 */
	public boolean isLength() {
		return this.lengthField;
	}

	public void setLength(boolean length) {
		this.lengthField = true;
	}

	public boolean isObjectId() {
		return (this.type == FieldType.OID)
 ? true : false;
	}

	public Object getDefaultValue() {
		return this.defaultValue;
	}



}
