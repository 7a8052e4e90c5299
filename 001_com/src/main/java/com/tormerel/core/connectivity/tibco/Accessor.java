package com.tormerel.core.connectivity.tibco;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Field access for the Tibco components of this package. Being in the package it reads and writes
 * their protected fields; TibcoComponent uses it to deep-copy the list and cloneable fields of a
 * component when cloning a template.
 */
public final class Accessor {

	private Accessor() {
	}

	/**
	 * Lists the fields of the class and of its superclasses whose declared type is the given type or
	 * a subtype of it, subclass fields first and in declaration order. Static fields are left out.
	 */
	public static ArrayList<Field> getFieldsByType(final Class<?> type, final Class<?> clazz) {
		final ArrayList<Field> result = new ArrayList<Field>();
		// Object declares no fields, so stopping before it skips nothing. A null clazz gives an
		// empty list.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (final Field field : c.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				// Matches on the declared type: for type Collection a List field matches, but for
				// type List a Collection field does not.
				if (type.isAssignableFrom(field.getType())) {
					result.add(field);
				}
			}
		}
		return result;
	}

	public static Object getField(final Field field, final Object parent) throws IllegalAccessException {
		// Access is checked against this class. Protected and package-private fields of classes in
		// this package pass, while private fields throw IllegalAccessException.
		return field.get(parent);
	}

	public static void setField(final Field field, final Object parent, final Object child) throws IllegalAccessException {
		field.set(parent, child);
	}
}
