/*
 * Holds this build's version number, parsed once into a VersionNumberMisc constant.
 */
package com.tormerel.util.version;

/**
 * SOE version.
 */
public class Build_Comm {
	public static final VersionNumberMisc SOE_VERSION = VersionNumberMisc.parse("105.0.2.201901250920"); // NOSONAR
	private Build_Comm()
	{
	    
	}
}
