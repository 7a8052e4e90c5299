/*
 * Keeps two maps for each resource class: a cache of resources by key, and a table of the
 * reference last used to store a non-null resource under each key. Writes go through
 * storeResource, which updates both maps. Reads go through fetchResource, which returns the cached
 * value only after checking that the caller's reference is not older than the registered one. Both
 * maps for a class are created lazily on first use, and clear drops all of them together.
 */
package com.tormerel.core.reference;

import com.google.inject.Singleton;
import com.tormerel.core.thread.ThreadInfo;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormats;

import java.util.Collection;
import java.util.Hashtable;

/**
 * References reach this class through the injector on every call, so a single shared instance
 * holds all of this state.
 */
@Singleton
public class ReferenceManagerImpl implements ReferenceManager {

	private final Hashtable<Class, Cache<Object, Resource2>> caches = new Hashtable<>();
	private final Hashtable<Class, Hashtable<Object, ReferenceImpl>> referenceTables = new Hashtable<>();

	@Override
	public void clear() {
		for (Cache<Object, Resource2> cache : caches.values()) {
			if (cache == null) {
				continue;
			}
			cache.destroy();
		}
		caches.clear();
		referenceTables.clear();
	}

	@Override
	public <T extends Resource2> T getResource(ReferenceImpl<T> ref) {
		return fetchResource(ref);
	}

	@Override
	public <T extends Resource2> Reference<T> getReference(Class<T> resourceClass, Object key) {
		return createReference(resourceClass, key);
	}

	/**
	 * Returns a new, unregistered handle stamped with the current time. It joins the reference
	 * table only once its resource is set to a non-null value.
	 */
	@Override
	public <T extends Resource2> MutableReference<T> createReference(Class<T> resourceClass, Object key) {
		return new ReferenceImpl<T>(key, resourceClass);
	}

	@Override
	public <T extends Resource2> boolean containsResource(Class<T> resourceClass, Object key) {
		return getCache(resourceClass).containsKey(key);
	}

	@Override
	public <T extends Resource2> void putResource(ReferenceImpl<T> ref, T resource) {
		storeResource(ref, resource);
	}

	@Override
	public <T extends Resource2> Reference<T>[] getReferences(Class<T> resourceClass) {
		// Lists only the registered handles: those last set with a non-null resource and not since
		// invalidated or removed.
		return (Reference<T>[]) getReferenceValues(resourceClass).toArray(new Reference[] {});
	}

	@Override
	public <T extends Resource2> MutableReference<T>[] getMutableReferences(Class<T> resourceClass) {
		return (MutableReference<T>[]) getReferenceValues(resourceClass).toArray(new MutableReference[] {});
	}

	private <T extends Resource2> Collection<ReferenceImpl> getReferenceValues(Class<T> resourceClass) {
		Hashtable<Object, ReferenceImpl> resourceRefTable = getReferenceTable(resourceClass);
		return resourceRefTable.values();
	}

	private <T extends Resource2> T fetchResource(ReferenceImpl<T> ref) {
		try {
			Cache<Object, Resource2> cache = getCache(ref.getResourceClass());
			Resource2 resource = cache.get(ref.getKey());
			if (resource != null) {
				long refChanged = ref.getTimestamp();
				// A cached resource is refused when the caller's time is older than the registered
				// handle's time. With no registered handle, the -1 result never exceeds a real
				// time. When the cache holds no value, no check is made.
				long actualChanged = getLastChanged(ref);
				if (refChanged < actualChanged) {

					throwOutOfDate(ref, refChanged, actualChanged);

				}

			}
			return (T) resource;
		} catch (Exception e) {
			throw ThrowableUtil.toUnchecked("Failed to get the resource described with the configuration parameter "
					+ ref.getKey(), e);
		}

	}

	private static <T extends Resource2> void throwOutOfDate(ReferenceImpl<T> ref, long createdAt, long changedAt) {
		// The wording depends only on whether the stale handle itself has ever been set.
		if (ref.getChangedBy() != null) {
			throw new UncheckedException(
					"Reference out of date: " + ref.toString() + ". The reference has been created at "
							+ DateFormats.formatDateTime(createdAt)
							+ ", but the resource was changed later at " + DateFormats.formatDateTime(changedAt) + " by "
							+ ref.getChangedBy()
							+ ". Current call: " + ThreadInfo.getCurrentCall(),
					null, LOG_ERROR_CODE.OUT_OF_DATE);
		} else {
			throw new UncheckedException(
					"Reference out of date: " + ref.toString() + ". The reference has been initially created at "
							+ DateFormats.formatDateTime(
									createdAt)
							+ ", but then recreated later at " + DateFormats.formatDateTime(changedAt) + " once again. "
							+
							"Current call: " + ThreadInfo.getCurrentCall(),
					null, LOG_ERROR_CODE.OUT_OF_DATE);
		}
	}

	@Override
	public <T extends Resource2> long getLastChanged(ReferenceImpl<T> ref) {
		Hashtable<Object, ReferenceImpl> resourceRefTable = getReferenceTable(ref.getResourceClass());
		ReferenceImpl actualRef = resourceRefTable.get(ref.getKey());
		// A result of -1 means no reference is registered for this class and key.
		if (actualRef == null) {
			return -1;
		}
		return actualRef.getTimestamp();
	}

	private <T extends Resource2> void storeResource(ReferenceImpl<T> ref, T resource) {
		Cache<Object, Resource2> cache = getCache(ref.getResourceClass());
		Hashtable<Object, ReferenceImpl> resourceRefTable = getReferenceTable(ref.getResourceClass());

		// The cache is written even for null. A null resource also unregisters the key, so
		// getReferences stops listing it.
		cache.put(ref.getKey(), resource);
		if (resource == null) {
			resourceRefTable.remove(ref.getKey());
		} else {
			resourceRefTable.put(ref.getKey(), ref);
		}
	}

	private <T extends Resource2> Cache<Object, Resource2> getCache(Class<T> resourceClass) {
		Cache<Object, Resource2> cache = caches.get(resourceClass);
		if (cache == null) {
			// Double-checked creation: the unlocked get avoids locking in the common case, and the
			// second get under the lock stops two threads from each installing a cache.
			synchronized (caches) {
				cache = caches.get(resourceClass);
				if (cache == null) {
					// Every resource class must carry an ApplicationLayer annotation; its layer is
					// passed to the new cache.
					ApplicationLayer appLayer = resourceClass.getAnnotation(ApplicationLayer.class);
					cache = new Cache<>(appLayer.layer(), resourceClass);
					caches.put(resourceClass, cache);
				}
			}
		}
		return cache;
	}

	private <T extends Resource2> Hashtable<Object, ReferenceImpl> getReferenceTable(Class<T> resourceClass) {
		Hashtable<Object, ReferenceImpl> resourceRefTable = referenceTables.get(resourceClass);
		if (resourceRefTable == null) {
			synchronized (referenceTables) {
				resourceRefTable = referenceTables.get(resourceClass);
				if (resourceRefTable == null) {
					resourceRefTable = new Hashtable<>();
					referenceTables.put(resourceClass, resourceRefTable);
				}
			}
		}
		return resourceRefTable;
	}

	/**
	 * Unlike the getters, this creates no cache or table for an unknown class; it only drops the
	 * key from whichever maps already exist.
	 */
	public <T extends Resource2> void removeReference(Class<T> resourceClass, Object key) {
		synchronized (this) {
			Hashtable<Object, ReferenceImpl> resourceRefTable = referenceTables.get(resourceClass);
			if (resourceRefTable != null) {
				resourceRefTable.remove(key);
			}

			Cache<Object, Resource2> cache = caches.get(resourceClass);
			if (cache != null) {
				cache.remove(key);
			}
		}
	}

}
