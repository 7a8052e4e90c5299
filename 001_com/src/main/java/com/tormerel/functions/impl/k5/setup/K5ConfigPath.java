package com.tormerel.functions.impl.k5.setup;

/**
 * Path of the K5 client configuration that the label queries run with (project config
 * TOOL_K5_LABEL, attribute k5configpath).
 */
public interface K5ConfigPath {

	/**
	 * createSoapService refuses a null or blank path with a setup error.
	 */
	String getConfigPath();
}
