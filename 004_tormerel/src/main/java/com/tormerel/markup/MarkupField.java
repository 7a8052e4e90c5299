package com.tormerel.markup;

import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.SpatialFeatureSource;

/**
 * The fields of the markup feature classes.
 */
public enum MarkupField {
	/** the id of the markup a feature belongs to */
	SYN_GUID("SYN_GUID"),
	/** when the feature may be cleaned up, in seconds since 2010 */
	SYN_EXPIRY("SYN_EXPIRY"),
	/** the style (symbol kind) of the feature */
	SYN_STYLE("SYN_STYLE"),
	/** the transparency of the fill */
	SYN_ALPHA_FILL("SYN_ALPHA_FILL"),
	/** the transparency of the outline */
	SYN_ALPHA_LINE("SYN_ALPHA_LINE"),
	/** the text of an annotation feature */
	TEXT_STRING("TextString");

	/**
	 * TEXT_STRING's field name is mixed case and differs from the constant's name, so look fields
	 * up by getFieldName(), not name().
	 */
	private final String fieldName;

	MarkupField(final String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the name of the field in the feature class
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @return the field of this name in the feature class (exact name first, then ignoring case), or null
	 */
	public FieldInfo getField(final SpatialFeatureSource featureClass) {
		// Callers must handle the null result before reading or writing the field.
		return featureClass.findField(fieldName);
	}
}
