/*
 * Null-and-emptiness helpers shared by the comm utilities. isVoid(Object) dispatches by runtime
 * type to the overloads, and collections and object arrays recurse so that containers holding only
 * void elements count as void. The remaining methods convert between arrays, sets and lists.
 */
package com.tormerel.comm.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Objects {

	private Objects(){
		//do not instantiate
	}

	/**
	 * Void when every element is void, so a list holding just null and " " counts as empty.
	 */
	public static boolean isVoid(final Collection<?> collection) {
		if(collection == null || collection.isEmpty())
			return true;
		for(final Object o : collection) {
			if(!isVoid(o))
				return false;
		}
		return true;
	}

	public static boolean isVoid(final Iterator<?> iterator) {
		if(iterator == null || !iterator.hasNext())
			return true;
		return false;
	}

	public static boolean isVoid(final Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isVoid(final CharSequence s) {
		return isVoid(s, false);
	}

	/**
	 * Only Character.isSpaceChar counts as blank, so " " is void but "\t" is not. Unless
	 * allowVoidString is set, the literal "null" spellings also count as void.
	 */
	public static boolean isVoid(final CharSequence s, final boolean allowVoidString) {
		if(s != null) {
			if(!allowVoidString && isNullString(s))
				return true;

			for(int i = 0; i < s.length(); i++) {
				if(!Character.isSpaceChar(s.charAt(i)))
					return false;
			}
		}
		return true;

	}

	/**
	 * String.equals needs a String, so a StringBuilder holding "null" is not caught here.
	 */
	private static boolean isNullString(final CharSequence s) {
		return "<NULL>".equals(s) || "null".equals(s) || "NULL".equals(s) || "Null".equals(s);
	}

	/**
	 * Non-empty primitive arrays are never void: new int[]{0} gives false, but new String[]{null,
	 * ""} gives true.
	 */
	public static boolean isVoid(final Object objectToCheck) {
		if(objectToCheck instanceof Collection<?>)
			return isVoid((Collection<?>) objectToCheck);
		else if(objectToCheck instanceof Map<?, ?>)
			return isVoid((Map<?, ?>) objectToCheck);
		else if(objectToCheck instanceof CharSequence)
			return isVoid((CharSequence) objectToCheck);
		else if(objectToCheck instanceof Iterator<?>)
			return isVoid((Iterator<?>) objectToCheck);
		else if(objectToCheck == null)
			return true;
		else if(objectToCheck.getClass().isArray()) {
			if(Array.getLength(objectToCheck) == 0)
				return true;
			else if(objectToCheck instanceof Object[]) {
				final Object[] arr = (Object[]) objectToCheck;
				for(final Object o : arr) {
					if(!isVoid(o))
						return false;
				}
				return true;
			}
		}

		return false;

	}

	/**
	 * Primitive arrays come back boxed element by element; a non-array value becomes a one-element
	 * array.
	 */
	public static Object[] getAsObjectArray(final Object value) {
		if(value == null) {
			return null;
		}
		if(value.getClass().isArray()) {
			final int length = Array.getLength(value);
			final Object[] rv = new Object[length];
			for(int i = 0; i < length; i++) {
				rv[i] = Array.get(value, i);
			}
			return rv;
		} else {
			return new Object[] {value};
		}
	}

	public static <Q> List<Q> getAsList(final Set<Q> s) {
		final List<Q> rv = new ArrayList<>();
		rv.addAll(s);
		return rv;
	}

	public static String[] getAsStringArray(final List<String> list) {
		if(list == null)
			return null;
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Get the non-null elements of the list that are instances of the specified type.
	 */
	public static final <T> List<T> getElementsOfType(final List<Object> objects, final Class<T> clazz) {
		final List<T> results = new ArrayList<>();
		for(final Object obj : objects) {
			if(obj != null && clazz.isAssignableFrom(obj.getClass())) {
				results.add((T) obj);
			}
		}
		return results;
	}

}
