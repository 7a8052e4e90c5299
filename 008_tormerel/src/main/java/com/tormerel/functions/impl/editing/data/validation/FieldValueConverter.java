package com.tormerel.functions.impl.editing.data.validation;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.Validation_Type_List;
import com.tormerel.core.data.DataTypes;
import com.tormerel.core.util.CacheDuration;
import com.tormerel.functions.geoserver.DataField;
import com.tormerel.functions.impl.editing.data.FieldValueUtil;
import com.tormerel.functions.impl.editing.data.fields.EditField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Converts field values according to field type.
 */
public class FieldValueConverter {

	// ------------------------------------------------------------
	//  initializing
	// ------------------------------------------------------------
	/**
	 * Private constructor
	 */
	private FieldValueConverter() {
		// util class
	}

	// ------------------------------------------------------------
	//  public methods
	// ------------------------------------------------------------
	/**
	 * Converting field value according to its field type.
	 * 
	 * @param field - DataField to convert
	 * @param value - value to convert
	 * @return value, converted according to its field type
	 */
	public static Object convertValue(final DataField<?> field,
									  final Object value) {

		// Void values become null before any regex or type check, so an empty input never fails
		// validation.
		if (Objects.isVoid(value)) {
			return null;
		}
		return convertByType(field, value);
	}

	// ------------------------------------------------------------
	//  private methods
	// ------------------------------------------------------------
	/**
	 * Converting value according to field type.<br>
	 * 
	 * @param field - DataField to choose conversion
	 * @param value - value to convert
	 * @return value, converted according to type of field
	 * @see FieldValueConverter#convertValue(DataField, Object). <br>
	 */
	private static Object convertByType(final DataField<?> field,
										final Object value) {

		// field is EditField; check value against configured regex format
		if (field instanceof EditField){
			final EditField<?> editField = (EditField<?>) field;
			final String regex = editField.getValidationRegex();
			final INPUTFIELD_Config config = editField.getInputFieldConfig();
			// The regex is applied only when the input field config selects regex validation and a
			// pattern is present.
			if(config != null && config.getValidation_Type() == Validation_Type_List.FORMAT___REGEX && regex != null && value != null) {
				// The pattern is compiled on every call; a malformed regex throws a
				// PatternSyntaxException here.
				final Pattern pattern = Pattern.compile(regex);
				final Matcher matcher = pattern.matcher(value.toString());
				// find() succeeds if any substring matches, so a pattern must be anchored with ^
				// and $ to constrain the whole value.
				final boolean result = matcher.find();
				if (!result){
					throw new FieldValidationException(field, value);
				}
			}
		}
		
		// general converting
		switch (field.getFieldType()) {
		case DATE:
			return convertDate(field, value);
		case DOUBLE:
		case SINGLE:
			return convertDouble(field, value);
		case INTEGER:
			return convertInteger(field, value);
		case SMALL_INTEGER:
			return convertSmallInteger(field, value);
		default:
			// Types without a specific conversion are returned as their string representation.
			return asString(value);
		}
	}
	
	private static Object convertDate(final DataField<?> field,
									  final Object value) {
		// Date fields stored as text keep the value as a string instead of parsing it.
		if (DataTypes.isDateAsString(field)) {
			return asString(value);
		} else {
			return FieldValueUtil.toDate(field, value);
		}
	}
	
	private static Object convertDouble(final DataField<?> field,
									  final Object value) {
		return FieldValueUtil.toDouble(field, value);
	}

	private static Object convertInteger(final DataField<?> field,
									  final Object value) {
		// Integer fields that hold dates store them in the numeric date form rather than as a
		// count.
		if (field.isIntegerDate()) {
			final DateTime date = new DateTime(FieldValueUtil.toDate(field, value));
			return CacheDuration.DateFormats.toNumericDate(date);
		} else {
			return FieldValueUtil.toInteger(field, value);
		}
	}

	private static Object convertSmallInteger(final DataField<?> field,
											  final Object value) {
		// BOOLEAN
		if (EGenericType.BOOLEAN == field.getGenericType()) {
			// Only Boolean instances are mapped specially; numbers and strings for a boolean field
			// go through integer conversion.
			if (value instanceof Boolean) {
				return FieldValueUtil.fromBoolean((Boolean) value);
			}
			// other values are converted like any small integer
		}
		return FieldValueUtil.toInteger(field, value);
	}

	private static Object asString(final Object value) {
		return String.valueOf(value);
	}
	
}
