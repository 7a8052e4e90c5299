package com.tormerel.core.util;

/**
 * An object having an unique identifier
 */

public interface Identifiable {

	/**
	 * Returns the identifier that is unique to this object.
	 */
	String getIdentifier();

}
