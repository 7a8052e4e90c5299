/*
 * Reflection helpers over public bean methods, fields and annotations. Getter lookup matches names
 * by a case-insensitive regex that allows plural forms, and it visits candidates in name-sorted
 * order so that ties resolve the same way on every run. getAttributesByType uses getGettersByType
 * to collect typed values from both direct getters and List getters. Invocation failures are
 * passed to TrackingUtil.forgetException instead of being thrown.
 */
package com.tormerel.comm.util;

import com.tormerel.util.TrackingUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlRootElement;

public class Reflect {

	private static final String SET_PREFIX = "set";

	private Reflect() {
	}

	/**
	 * Names are not checked, so any public no-argument method qualifies, including inherited ones:
	 * toString matches String.class and getClass matches Object.class.
	 */
	public static ArrayList<Method> getGettersByType(final Class<?> returnType, final Class<?> clazz) {
		final ArrayList<Method> gettersByType = new ArrayList<>();

		final Method[] methods = clazz.getMethods();
		for(final Method method : methods) {
			final Class<?> retClazz = method.getReturnType();
			if(method.getParameterTypes().length == 0 && returnType.isAssignableFrom(retClazz))
				gettersByType.add(method);
		}
		return gettersByType;
	}

	/**
	 * Keeps one-argument set methods whose parameter type accepts propertyType, so a setter taking
	 * Object matches any type.
	 */
	public static ArrayList<Method> getSettersByType(final Class<?> propertyType, final Class<?> clazz) {
		final ArrayList<Method> gettersByType = new ArrayList<>();

		final Method[] methods = clazz.getMethods();
		for(final Method method : methods) {
			if(method.getName().startsWith(SET_PREFIX)) {
				final Class<?>[] parameterTypes = method.getParameterTypes();
				if(parameterTypes.length == 1 && parameterTypes[0].isAssignableFrom(propertyType)) {
					gettersByType.add(method);
				}
			}
		}
		return gettersByType;
	}

	/**
	 * Returns the first public method named "set"+propName in any letter case, without checking
	 * parameters. With overloads, the pick follows getMethods order, which is unspecified.
	 */
	public static Method resolveSetter(final Class<?> beanClass, final String propName) {
		final Method[] methods = beanClass.getMethods();
		for(final Method method : methods) {
			final String methodName = method.getName();
			if(methodName.equalsIgnoreCase(SET_PREFIX + propName)) {
				return method;
			}
		}
		return null;
	}

	public static Method resolveGetter(final Class<?> beanClass, final String propName) {
		return resolveGetter(beanClass, propName, Class.class, false);
	}

	public static Method resolveGetter(final Class<?> beanClass, final String propName, final Class<?> type, final boolean collection) {

		final List<Method> methodsSorted = getMethodsSortedByName(beanClass);

		// A trailing f or y adds a plural stem: "leaf" also matches getLeaves, and "category" also
		// matches getCategories. The optional s covers regular plurals.
		String regexString = "(get|is)" + propName + "s?";
		if(propName.toLowerCase().endsWith("f")) {
			regexString = "(get|is)" + "(" + propName + "|" + propName.replaceAll("(f|F)$", "ve") + ")" + "s?";
		}
		if(propName.toLowerCase().endsWith("y")) {
			regexString = "(get|is)" + "(" + propName + "|" + propName.replaceAll("(y|Y)$", "ie") + ")" + "s?";
		}
		final Pattern p = Pattern.compile(regexString, Pattern.CASE_INSENSITIVE);
		// find matches
		final List<Method> matches = new ArrayList<>();

		for(final Method method : methodsSorted) {
			final String methodName = method.getName();
			final Matcher m = p.matcher(methodName);
			if(m.matches())
				matches.add(method);
		}

		// Several matches are narrowed by Collection or by the requested type, and otherwise the
		// first in name order wins. getCategories sorts before getCategory because 'i' precedes
		// 'y'.
		if(matches.size() == 1)
			return matches.get(0);
		else if(matches.size() > 1) {
			if(collection) {
				for(final Method method : matches) {
					final Class<?> returnType = method.getReturnType();
					if(Collection.class.isAssignableFrom(returnType))
						return method;
				}
			} else {
				for(final Method method : matches) {
					final Class<?> returnType = method.getReturnType();
					if(type.isAssignableFrom(returnType))
						return method;
				}
			}
		}
		if(matches.size() > 0)
			return matches.get(0);

		return null;
	}

	/**
	 * The first type argument must be a plain class; for List<?> or List<T> the cast throws
	 * ClassCastException.
	 */
	public static Class<?> getGenericParamType(final Field field) {
		final Type type = field.getGenericType();
		if(type instanceof ParameterizedType) {
			final Type[] types = ((ParameterizedType) type).getActualTypeArguments();
			return (Class<?>) types[0];
		}
		return null;
	}

	/**
	 * Null getter results are skipped, as are List elements that are void, so blank strings are
	 * skipped as well.
	 */
	public static <T> ArrayList<T> getAttributesByType(final Class<T> type, final Object o) {
		final ArrayList<T> result = new ArrayList<>();
		final List<Method> getters = Reflect.getGettersByType(type, o.getClass());
		for(final Method method : getters) {
			try {
				final T obj = type.cast(method.invoke(o));
				if(obj != null) {
					result.add(obj);
				}
			} catch(final Exception e) {
				TrackingUtil.forgetException(e);
			}
		}

		final List<Method> listGetters = Reflect.getGettersByType(List.class, o.getClass());
		for(final Method method : listGetters) {
			try {
				@SuppressWarnings("unchecked")
				final List<Object> objects = (List<Object>) method.invoke(o);
				if(!Objects.isVoid(objects)) {
					for(final Object element : objects) {
						if(!Objects.isVoid(element) && type.isAssignableFrom(element.getClass())) {
							result.add(type.cast(element));
						}
					}
				}
			} catch(final Exception e) {
				TrackingUtil.forgetException(e);
			}
		}
		return result;
	}

	public static Object instantiate(final Class<?> clazz, final Object obj)
			throws IllegalArgumentException, SecurityException, InstantiationException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// Requires a public constructor taking exactly one Object; otherwise NoSuchMethodException
		// is thrown.
		final Constructor<?> constructor = clazz.getConstructor(new Class<?>[] {Object.class});
		final Object instance = constructor.newInstance(new Object[] {obj});
		return instance;
	}

	public static <T> String getRootElementName(final Class<T> clazz) {
		final XmlRootElement autoXMLRoot_ = clazz.getAnnotation(XmlRootElement.class);
		if(autoXMLRoot_ != null) {
			// An annotation without an explicit name yields the JAXB default "##default" rather
			// than null.
			final String localName = autoXMLRoot_.name();
			return localName;
		}
		return null;
	}

	/**
	 * Only fields declared on clazz itself are scanned, and field types, not fields, are returned,
	 * so duplicates are possible.
	 */
	public static <A extends Annotation> List<Class<?>> getAnnotatedFields(final Class<?> clazz, final Class<A> annotationClazz) {
		final List<Class<?>> result = new ArrayList<>();
		for(final Field field : clazz.getDeclaredFields()) {
			final A annotation = field.getAnnotation(annotationClazz);
			if(annotation != null) {
				result.add(field.getType());
			}
		}
		return result;
	}

	private static List<Method> getMethodsSortedByName(final Class<?> inputClass) {
		final List<Method> temp = new ArrayList<Method>(Arrays.asList(inputClass.getMethods()));
		// Collections.sort is stable, so overloads with equal names keep their getMethods order.
		Collections.sort(temp, new Comparator<Method>() {
			@Override
			public int compare(final Method method1, final Method method2) {
				return (method1.getName().compareTo(method2.getName()));
			}
		});
		return temp;
	}

}
