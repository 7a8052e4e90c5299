package com.tormerel.core.util.version;

/**
 * Implemented by versions that provide a display label.
 */
public interface VersionLabeled {

	/** returns the representative label of your version. */
	public String getLabel();
}
