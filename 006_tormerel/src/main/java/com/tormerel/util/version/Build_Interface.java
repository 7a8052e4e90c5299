/*
 * Same build version, kept as a plain string rather than parsed.
 */
package com.tormerel.util.version;

/**
 * SOE version.
 */
public class Build_Interface {
	public static final String SOE_VERSION = "105.0.2.201901250920";  // NOSONAR
}
