/*
 * Keeps one shared registry of Application resources, keyed by resource class and a parameter
 * object. For each class, a Cache holds the resource values and a matching Hashtable holds the
 * ManagedReference that last stored each value. set writes both maps; get reads the cache and
 * compares the caller's reference timestamp with the stored reference's timestamp, raising an
 * out-of-date error when the caller's is older. The maps for a class are created on first use, and
 * clearAll and remove drop entries from both.
 */
package com.tormerel.core.application;

import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;

import java.util.Collection;
import java.util.Hashtable;

public class ResourceManager {
	private final Hashtable<Class, Cache<Object, Application>> caches = new Hashtable<>();
	private final Hashtable<Class, Hashtable<Object, ManagedReference>> references = new Hashtable<>();
	private static ResourceManager instance;

	private ResourceManager() {}

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * Empties each cache's own contents before forgetting the maps, so a Cache that is still held
	 * elsewhere is left empty too.
	 */
	public void clearAll() {
		for (final Cache cache : caches.values()) {
			if (cache == null) {
				continue;
			}
			cache.clear();
		}
		caches.clear();
		references.clear();
	}

	public static <T extends Application> T get(final ManagedReference<T> reference) {
		return getInstance().fetch(reference);
	}

	/**
	 * Builds a new reference just as newReference does and only narrows the returned type to
	 * ApplicationHandle.
	 */
	public static <T extends Application> ApplicationHandle<T> referenceTo(final Class<T> resourceType, final Object reference) {
		return newReference(resourceType, reference);
	}

	public static <T extends Application> ManagedHandle<T> newReference(final Class<T> resourceType, final Object reference) {
		return new ManagedReference<>(reference, resourceType);
	}

	public static <T extends Application> boolean contains(final Class<T> resourceType, final Object reference) {
		// Checks only the value cache, not the reference map, and creates the class's cache if it
		// does not exist yet, so the class must carry the Cached annotation.
		return getInstance().cacheFor(resourceType).containsKey(reference);
	}

	public static <T extends Application> void set(final ManagedReference<T> reference, final T resource) {
		getInstance().store(reference, resource);
	}

	public static <T extends Application> ApplicationHandle<T>[] referencesOf(final Class<T> resourceType) {
		// The array elements are the ManagedReference objects recorded by set, one for each
		// parameter that currently has a non-null resource.
		return allReferences(resourceType).toArray(new ApplicationHandle[0]);
	}

	public static <T extends Application> ManagedHandle<T>[] newReferencesOf(final Class<T> resourceType) {
		return allReferences(resourceType).toArray(new ManagedHandle[0]);
	}

	private static <T extends Application> Collection<ManagedReference> allReferences(final Class<T> resourceType) {
		return getInstance().referencesFor(resourceType).values();
	}

	private <T extends Application> T fetch(final ManagedReference<T> reference) {
		try {
			// A missing entry gives null, which is returned without any timestamp check.
			final T resource = (T)cacheFor(reference.getResourceType()).get(reference.getParameter());
			
			if (resource != null) {
				long userTimestamp = reference.getTimestamp();
				long resourceTimestamp = getTimestamp(reference);

				// getTimestamp gives -1 when no reference is stored, so a caller timestamp of 0 or
				// more never counts as older. With a caller timestamp of 1000 and a stored one of
				// 2000, 1000 < 2000 and the error is raised.
				if (userTimestamp < resourceTimestamp) {
					reportOutOfDate(reference, userTimestamp, resourceTimestamp);
				}
			}
			return resource;
		} catch (Exception ex) {
			throw ThrowableUtil.create("Failed to get the resource described with the configuration parameter " + reference.getParameter(), ex);
		}
	}

	/**
	 * We DO have the resource with same parameters, but someone modified it while we were away
	 */
	private static <T extends Application> void reportOutOfDate(final ManagedReference<T> reference, long useTimestamp, long resourceTimestamp) {
		// Both branches throw. A non-null changedBy is named as the modifier; otherwise the
		// message says the resource was recreated.
		if (reference.getChangedBy() != null) {
			throw new UncheckedException(
				"Reference out of date: " + reference.toString() + "."
						+ " The reference has been created at " + DateFormatter.format(useTimestamp)
						+ ", but the resource was changed later at " + DateFormatter.format(resourceTimestamp)
						+ " by " + reference.getChangedBy() + "."
						+ " Current call: " + StackTraces.getCallerLocation(),
				 null, LOG_ERROR_CODE.OUT_OF_DATE);
		} else {
			throw new UncheckedException("Reference out of date: " + reference.toString() + "."
					+ " The reference has been initially created at " + DateFormatter.format(useTimestamp)
					+ ", but then recreated later at " + DateFormatter.format(resourceTimestamp) + " once again."
					+ " Current call: " + StackTraces.getCallerLocation(),
					null, LOG_ERROR_CODE.OUT_OF_DATE);
		}
	}

	<T extends Application> long getTimestamp(final ManagedReference<T> reference) {
		// The lookup uses the same class and parameter as the cache lookup, so it finds the
		// reference that stored the cached value.
		final ManagedReference storedReference = referencesFor(reference.getResourceType()).get(reference.getParameter());
		
		if (storedReference == null) {
			return -1;
		} else {
			return storedReference.getTimestamp();
		}
	}

	private <T extends Application> void store(final ManagedReference<T> reference, final T resource) {
		final Cache cache = cacheFor(reference.getResourceType()); 
		final Hashtable references = referencesFor(reference.getResourceType());
		
		cache.put(reference.getParameter(), resource);
		// A null resource is still put into the cache, but its reference is removed, so later
		// timestamp checks see -1.
		if (resource == null) {
			references.remove(reference.getParameter());
		} else {
			references.put(reference.getParameter(), reference);
		}
	}

	private <T extends Application> Cache<Object, Application> cacheFor(final Class<T> resourceType) {
		Cache<Object, Application> result = caches.get(resourceType);
		if (result == null) {
			// Checks again under the lock so two threads that both miss do not each create a Cache
			// for the same class.
			synchronized (this.caches) {
				result = caches.get(resourceType);
				if (result == null) {
					// getAnnotation returns null when the class has no Cached annotation, and the
					// name() call then throws a NullPointerException.
					final Cached cachedAnnotation = resourceType.getAnnotation(Cached.class);
					result = new Cache<>(cachedAnnotation.name(), resourceType);
					caches.put(resourceType, result);
				}
			}
		}
		return result;
	}

	private <T extends Application> Hashtable<Object, ManagedReference> referencesFor(final Class<T> resourceType) {
		Hashtable<Object, ManagedReference> result = references.get(resourceType);
		if (result == null) {
			synchronized (this.references) {
				result = references.get(resourceType);
				if (result == null) {
					result = new Hashtable<>();
					references.put(resourceType, result);
				}
			}
		}
		return result;
	}

	public <T extends Application> void remove(final Class<T> resourceClass, final Object id) {
		// Looks the maps up without creating them, so removing from a class that was never used
		// does nothing.
		synchronized (this) {
			final Hashtable store = references.get(resourceClass);
			if (store != null) {
				store.remove(id);
			}
			final Cache cache = caches.get(resourceClass);
			if (cache != null) {
				cache.remove(id);
			}
		}
	}

}
