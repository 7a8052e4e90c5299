/*
 * Declares one method that returns an object's global name.
 */
package com.tormerel.core.util.http.servlet;

public interface GlobalNamed {
	public String getGlobalName();
}
