package com.tormerel.resource;

import java.io.Closeable;

public interface Resource extends Closeable {

	boolean isNull();

	Object getValue();

}
