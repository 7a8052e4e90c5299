package com.tormerel.resource;

import java.io.Closeable;

public interface Resource<T> extends Closeable {

	boolean isNull();

	T getValue();

	/**
	 * The value, as {@link #getValue()}.
	 */
	default T get() {
		return getValue();
	}

}
