/*
 * Decides whether values of one layer field can be written into another. Identical concrete or
 * generic types always match; otherwise a fixed one-way table of generic types is consulted. A
 * separate check requires the source length not to exceed the target's.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.Collection;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class FieldTypeCompatibility {
	/**
	 * Maps a source generic type to the target types that accept it. MultiValueMap collects
	 * several targets per key, so NUMBER_FIXED maps to both STRING and NUMBER_FLOATING.
	 */
	private static final MultiMap TYPE_COMPATIBILITY = new MultiValueMap();

	static {
		TYPE_COMPATIBILITY.put(EGenericType.BOOLEAN, EGenericType.STRING);
		TYPE_COMPATIBILITY.put(EGenericType.DATE, EGenericType.STRING);
		TYPE_COMPATIBILITY.put(EGenericType.NUMBER_FIXED, EGenericType.STRING);
		TYPE_COMPATIBILITY.put(EGenericType.NUMBER_FLOATING, EGenericType.STRING);
		TYPE_COMPATIBILITY.put(EGenericType.STRING, EGenericType.STRING);

		TYPE_COMPATIBILITY.put(EGenericType.NUMBER_FIXED, EGenericType.NUMBER_FLOATING);
	}

	private FieldTypeCompatibility() {
		/* forbidden */
	}

	public static <T extends ServiceType> boolean isCompatible(final LayerField<T> a, final LayerField<T> b) {
		if (a.getFieldType() == b.getFieldType()) {
			// Same actual type is always compatible
			return true;
		} else {
			return isCompatibleType(a, b);
		}
	}

	private static <T extends ServiceType> boolean isCompatibleType(final LayerField<T> a, final LayerField<T> b) {
		if (a.getGenericType() == b.getGenericType()) {
			return true;
		}
		// Direction matters: NUMBER_FIXED into NUMBER_FLOATING passes, while NUMBER_FLOATING into
		// NUMBER_FIXED fails because its only entry is STRING.
		if (!TYPE_COMPATIBILITY.containsKey(a.getGenericType())) {
			return false;
		}
		return ((Collection) TYPE_COMPATIBILITY.get(a.getGenericType())).contains(b.getGenericType());
	}

	public static <T extends ServiceType> boolean hasSufficientLength(final LayerField<T> a, final LayerField<T> b) {
		// Equal lengths pass; for example, length 30 into length 20 fails.
		return a.getLength() <= b.getLength();
	}
}
