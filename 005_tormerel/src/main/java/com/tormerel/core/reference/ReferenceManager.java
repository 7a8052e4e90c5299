/*
 * Store behind references. It keeps resources by resource class and key, hands out reference
 * objects, and reports when a key was last set so that stale references can be detected.
 */
package com.tormerel.core.reference;

public interface ReferenceManager {

	<T extends Resource2> void putResource(ReferenceImpl<T> ref, T resource);

	void clear();

	<T extends Resource2> T getResource(ReferenceImpl<T> ref);

	<T extends Resource2> Reference<T>[] getReferences(Class<T> resourceClass);

	<T extends Resource2> MutableReference<T>[] getMutableReferences(Class<T> resourceClass);

	<T extends Resource2> Reference<T> getReference(Class<T> resourceClass, Object key);

	<T extends Resource2> MutableReference<T> createReference(Class<T> resourceClass, Object key);

	<T extends Resource2> long getLastChanged(ReferenceImpl<T> ref);

	<T extends Resource2> boolean containsResource(Class<T> resourceClass, Object key);

}
