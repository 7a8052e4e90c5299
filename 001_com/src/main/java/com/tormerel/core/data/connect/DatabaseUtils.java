package com.tormerel.core.data.connect;

/**
 * Utility class without instances
 * 
 */
public class DatabaseUtils {

	/**
	 * Utility class -> no constructor
	 */
	private DatabaseUtils() {
	}

	
}
