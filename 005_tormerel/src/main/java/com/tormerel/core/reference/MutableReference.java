/*
 * Extends the read-only reference so its resource can be replaced or cleared.
 */
package com.tormerel.core.reference;

public interface MutableReference<T extends Resource2> extends Reference<T> {

	void setResource(T resource);

	void invalidate();

}
