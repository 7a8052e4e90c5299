/*
 * Serializable handle to a keyed resource that reports its validity and change times.
 */
package com.tormerel.core.reference;

import java.io.Serializable;

public interface Reference<T extends Resource2> extends Serializable {

	T getResource();

	boolean isValid();

	Object getKey();

	long getLastChanged();

	long getTimestamp();

}
