/*
 * Immutable description of one table field that FieldTableImpl stores and SpatialFieldInfoImpl
 * extends. Values are fixed at construction. toFieldInfo copies name, format, precision and scale
 * into a new Type_Field_Info_Syn bean on each call, while the nullable flag is read only through
 * isNullable.
 */
package com.tormerel.layer.info;

import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;
import com.tormerel.layer.schema.FieldInfo;

class FieldInfoImpl implements FieldInfo {

	private final String name;
	private final boolean nullable;
	private final String format;
	private final int precision;
	private final int scale;

	FieldInfoImpl(String name, boolean nullable, String format, int precision, int scale) {
		super();
		this.name = name;
		this.nullable = nullable;
		this.format = format;
		this.precision = precision;
		this.scale = scale;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final boolean isNullable() {
		return nullable;
	}

	@Override
	public final String getFormat() {
		return format;
	}

	@Override
	public final Type_Field_Info_Syn toFieldInfo() {
		final Type_Field_Info_Syn fieldInfo = new Type_Field_Info_Syn();
		fieldInfo.setName(name);
		fieldInfo.setFormat(format);
		fieldInfo.setPrecision(precision);
		fieldInfo.setScale(scale);
		return fieldInfo;
	}

	@Override
	public String toString() {
		return String.format("%s [name: %s, format: %s, precision: %s, scale: %s]", this.getClass().getSimpleName(), name, format, precision, scale);
	}
}
