package com.tormerel.functions.impl.lookup;

import com.tormerel.core.application.Application;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.util.UncheckedException;

import java.util.HashMap;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Reference to an application entity that is resolved lazily and supports to create a lookup-list to avoid
 * multiple lookups of the same reference.
 * NOTE: The lookup lists are not synchronized and must be used single-threaded.
 */
public abstract class EntityReference<T extends Application> implements Comparable<Object> {
	/**
	 * One lookup list per reference class, keyed by identifier; shared by all threads without
	 * locking, hence the single-thread rule above.
	 */
	private static HashMap<Class<?>, HashMap<String, EntityReference<?>>> __lookupLists = new HashMap<>();
	String identifier;

	/**
	 * @param id   the identifier of the referenced application object
	 * @param type the desired type of the reference to instantiate
	 * @return a reference to the object with given identifier of the desired type
	 */
	public static <S extends EntityReference<? extends Application>> S of(Object id, Class<S> type) {
		try {
			// A null identifier yields null rather than a reference.
			if (id == null) {
				return null;
			}

			HashMap<String, EntityReference<?>> list = __lookupLists.get(type);
			if (list == null) {
				list = new HashMap<String, EntityReference<?>>();
				__lookupLists.put(type, list);
			}

			// Reuses the cached instance, so equal identifiers of one type give the identical
			// reference object.
			EntityReference<?> reference = list.get(id);
			if (reference == null) {
				// Needs an accessible no-argument constructor on the subclass; failures surface as
				// unchecked exceptions.
				reference = type.newInstance();
				// The identifier must be a String; any other type throws a ClassCastException
				// here.
				reference.identifier = (String) id;
				__lookupLists.get(type).put(reference.identifier, reference);
			}

			return (S) reference;
		} catch (InstantiationException e) {
			throw UncheckedException.newMessageBuilder(e.toString());
		} catch (IllegalAccessException e) {
			throw UncheckedException.newMessageBuilder(e.toString());
		}
	}


	/**
	 * Resolves the reference to the object and returns it
	 */
	public T resolve() {
		return ResourceManager.referenceTo(entityClass(), identifier).getApplication();
	}

	/**
	 * @return the class of the referenced object
	 */
	protected abstract Class<T> entityClass();

	@Override
	public String toString() {
		return identifier;
	}

	@Override
	public boolean equals(Object obj) {
		// References of different subclasses are never equal even with the same identifier.
		return obj != null && getClass().equals(obj.getClass()) && identifier.equals(((EntityReference<?>) obj).identifier);
	}

	@Override
	public int hashCode() {
		// Hashes only the identifier, consistent with equals which also compares the class.
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(identifier);
		return builder.build();
	}

	@Override
	public int compareTo(Object o) {
		String otherId = null;
		if (o instanceof EntityReference) {
			otherId = ((EntityReference<?>) o).identifier;
		} else {
			// Non-reference arguments compare by their string form, so a reference can be ordered
			// against a plain identifier.
			otherId = String.valueOf(o);
		}

		return identifier.compareTo(otherId);
	}
}
