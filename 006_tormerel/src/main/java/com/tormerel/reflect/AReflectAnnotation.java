package com.tormerel.reflect;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * a wrapper for annotations which allows to invoke annotated methods and properties from the given annotation type.
 */
public abstract class AReflectAnnotation<A extends Annotation> {

	/**
	 * a map which is filled with the property names and their result objects from the resulting annotation of the reflection.
	 */
	private final Map<String, Object> properties;

	/**
	 * searches in the given AnnotatedElements for an instance of the given Annotation class and invoke the given properties on the resulting annotation.
	 *
	 * @param annoClass
	 *            - the Class to search an annotation for.
	 * @param properties
	 *            - the properties which to retrieve values for.
	 * @param annotatedElements
	 *            - the elements to search annotations in.
	 */
	@SuppressWarnings("unchecked")
	AReflectAnnotation(final Class<A> annoClass, final String[] properties, final AnnotatedElement... annotatedElements) {

		final Annotation annotation = getAnnotation(annoClass, annotatedElements);

		if (annotation != null) {

			// Types are compared by name, so an annotation of the same name loaded by a different
			// class loader is accepted.
			if (annoClass.getName().equals(annotation.annotationType().getName())) {

				this.properties = new HashMap<String, Object>();

				Method anMethod;

				// Each property is read by invoking the annotation method of that name; a missing
				// or failing property is only warned about and stays absent from the map, so
				// getProperty returns null for it.
				for (String propertyName : properties) {

					try {
						anMethod = annotation.getClass().getMethod(propertyName);
						this.properties.put(propertyName, anMethod.invoke(annotation));
					} catch (Throwable t) {

						ContextRuntimeException runtimeException = ContextRuntimeException.create(t, ELogCode.ERROR_CLASSLOAD, "failed to read property from annotation (annotation: %s, property: %s), one reason for this may be outdated implemenation jar files (interface, comm, ao_core)", annotation.annotationType().getName(), propertyName);
						ARootLog.getInstance().warn(ELogCategory.REFLECT, runtimeException);
					}
				}

			} else {
				throw ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD, "reflect annotation instantiated with incompatible types (expected: %s, found: %s)", annoClass.getName(), annotation.annotationType().getName());
			}

		} else {
			// Throws when no element carries the annotation, including when annotatedElements is
			// empty.
			throw ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD, "could not find annotation on searched class (annoClass: %s, annotatedElement: %s)", annoClass.getName(), String.valueOf(annotatedElements));
		}
	}

	/**
	 * retrieves the resulting object of the invoked method of the requested property.
	 *
	 * @param propertyName
	 *            - the name of the annotation property to invoke.
	 * @return the object which is the result of the invoked annotation method.
	 */
	protected Object getProperty(final String propertyName) {
		return properties.get(propertyName);
	}

	/**
	 * searches for an annotation with a specified class in a given AnnotatedElements.
	 *
	 * @param annoClass
	 *            - the given Class, which shall be searched for.
	 * @param elements
	 *            - a list of AnnotatedElements to search in.
	 * @return the first found {@link Annotation} object matching the given class name.
	 */
	protected static Annotation getAnnotation(Class<? extends Annotation> annoClass, AnnotatedElement... elements) {

		for (AnnotatedElement i_element: elements) {
			for (Annotation i_annotation: i_element.getAnnotations()) {

				// Matched by class name rather than class identity, for the same class loader
				// reason; the first match in element order wins.
				if (i_annotation.annotationType().getName().equals(annoClass.getName())) {
					return i_annotation;
				}
			}
		}

		return null;
	}

	@Override
	public boolean equals(Object o) {

		// Assignability is checked one way only, so a.equals(b) and b.equals(a) can differ for
		// subclasses.
		if (o != null && this.getClass().isAssignableFrom(o.getClass())) {

			AReflectAnnotation<A> a = (AReflectAnnotation<A>) o;

			// Only keys of this instance are compared and the version property is ignored, so
			// annotations differing only in version count as equal.
			for (String key : properties.keySet()) {
				// A null value stored for a key of this instance makes this comparison throw
				// NullPointerException.
				if (key.equalsIgnoreCase("version") == false && !properties.get(key).equals(a.properties.get(key))) {
					return false;
				}
			}

			return true;

		}

		return false;
	}

}
