package com.tormerel.core.util.http.servlet;

/**
 * This interface defines a method to get a name that is globally unique across all application components.
 * <p>
 * Provide this name when setting an attribute, for example on the HTTP servlet request.
 */

public interface GlobalNameProvider {

	/** The globally unique name as which this parameter or attribute is known outside the scope of WebOffice. */
	String getGlobalName();
}
