package com.tormerel.b.export;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A named source of a stream of bytes.
 */
public interface StreamSource {

	/**
	 * Open the stream of this source.
	 * 
	 * @return stream of bytes defining the content of this source
	 * @throws FileNotFoundException data not found
	 */
	InputStream openStream() throws FileNotFoundException;

	/**
	 * Get the name of this source.
	 * 
	 * @return name of this source
	 */
	String getName();
}
