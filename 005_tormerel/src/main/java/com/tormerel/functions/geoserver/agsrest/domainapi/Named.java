/*
 * Contract for objects that expose a name, such as CodedValueDomain.
 */
package com.tormerel.functions.geoserver.agsrest.domainapi;

public interface Named {
	public String getName();
}
