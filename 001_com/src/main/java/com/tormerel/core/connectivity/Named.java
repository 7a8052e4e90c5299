package com.tormerel.core.connectivity;

/**
 * The interface makes possible the revealing of a name
 */
public interface Named {	
	/**
	 * Implementations give the name by which they are looked up.
	 */
	public String getName();

}
