package com.tormerel.functions.impl;

/**
 * A layer (or related table) that a query ran on, as shown to the user above the results of the
 * query, e.g. the relate of a maptip.
 */
public interface QueryLayer {

	/**
	 * @return the subtitle of the layer shown above its results
	 */
	String getSubtitle();
}
