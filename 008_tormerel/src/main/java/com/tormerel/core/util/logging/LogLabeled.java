package com.tormerel.core.util.logging;

/**
 * Supplies a simple String-like label for logging.
 */
public interface LogLabeled {
	/**
	 * Implementations supply the text used when the object is named in log output.
	 */
	String getLabel();
}
