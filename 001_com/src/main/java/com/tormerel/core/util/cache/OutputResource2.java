/*
 * Exposes an output file, its folder type and timeout value.
 */
package com.tormerel.core.util.cache;

import java.io.File;

public interface OutputResource2 {

	OutputFolder getType();

	long getTimeoutMillis();

	File getFile();
}
