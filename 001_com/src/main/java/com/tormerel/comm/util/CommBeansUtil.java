package com.tormerel.comm.util;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;

import java.util.Date;
import java.util.List;

/**
 * Helpers to build and read the ESRI JSON beans: key-value attributes of features, fields.
 */
public final class CommBeansUtil {

	private CommBeansUtil() {
	}

	/**
	 * A key-value pair of the passed key whose value bean matches the type of the passed value
	 * (string, integer, long, other number, boolean, date; null gives the null value bean).
	 */
	public static Type_Kv createType_Kv(final String key, final Object value) {
		final Type_Kv kv = new Type_Kv();
		kv.setKey(key);
		// A Date is stored as its milliseconds since the epoch, as a Long, so reading it back
		// yields a number, not a Date.
		kv.setValue(JsonFieldKeyValuesUtil.valueOf(value instanceof Date ? Long.valueOf(((Date) value).getTime()) : value));
		return kv;
	}

	/**
	 * Adds the attribute to the attributes of the feature, which it creates where the feature has
	 * none yet.
	 */
	public static void addAttributeToFeature(final Feature feature, final String key, final Object value) {
		// The feature must not be null. The attribute list is created on first use.
		Type_Kvs attributes = feature.getAttributes();
		if (attributes == null) {
			attributes = new Type_Kvs();
			feature.setAttributes(attributes);
		}
		// Keys are not checked: an existing key gets a second entry, and lookups by key find the
		// first one.
		attributes.getKvs().add(createType_Kv(key, value));
	}

	/**
	 * A field of the passed name (also its alias) and type.
	 */
	public static Field createField(final String name, final Enum_Field_Type type) {
		final Field field = new Field();
		field.setName(name);
		// The alias is set to the name.
		field.setAlias(name);
		field.setType(type);
		return field;
	}

	/**
	 * The value of the attribute of the passed name as string (see
	 * JsonFieldKeyValuesUtil#parseValueAsString); null where the feature has no such attribute.
	 */
	public static String getFeatureAttributeAsString(final Feature feature, final String key) {
		final Type_Kv kv = findAttribute(feature, key);
		return kv != null ? JsonFieldKeyValuesUtil.parseValueAsString(kv.getValue()) : null;
	}

	/**
	 * The value of the attribute at the passed position as string; null where the feature has no
	 * attribute there.
	 */
	public static String getFeatureAttributeAsString(final Feature feature, final int index) {
		if (feature == null || feature.getAttributes() == null) {
			return null;
		}
		final List<Type_Kv> kvs = feature.getAttributes().getKvs();
		// An index out of range gives null instead of an exception.
		if (index < 0 || index >= kvs.size()) {
			return null;
		}
		return JsonFieldKeyValuesUtil.parseValueAsString(kvs.get(index).getValue());
	}

	/**
	 * All attributes of the feature as "{key=value, key=value}", for messages.
	 */
	public static String getFeatureAttributesAsString(final Feature feature) {
		// A null feature, or one without attributes, gives "{}".
		final StringBuilder builder = new StringBuilder("{");
		if (feature != null && feature.getAttributes() != null) {
			String separator = "";
			for (final Type_Kv kv : feature.getAttributes().getKvs()) {
				builder.append(separator).append(kv.getKey()).append('=').append(JsonFieldKeyValuesUtil.parseValueAsString(kv.getValue()));
				separator = ", ";
			}
		}
		return builder.append('}').toString();
	}

	private static Type_Kv findAttribute(final Feature feature, final String key) {
		// A null key finds nothing.
		if (feature == null || feature.getAttributes() == null || key == null) {
			return null;
		}
		// An exact match is tried over all attributes first, and a case-insensitive match only
		// after that. So key "NAME" finds "NAME" even when "name" comes earlier.
		for (final Type_Kv kv : feature.getAttributes().getKvs()) {
			if (key.equals(kv.getKey())) {
				return kv;
			}
		}
		for (final Type_Kv kv : feature.getAttributes().getKvs()) {
			if (key.equalsIgnoreCase(kv.getKey())) {
				return kv;
			}
		}
		return null;
	}
}
