package com.tormerel.core.config;

/**
 * Base of the application configuration elements under the name that the configuration classes
 * of the newer version use (005_tormerel's AUTHENTICATION_PVP_Config and
 * OGC_PARAMETER_WHITELIST_Config). Such an element is an application configuration element named
 * by its RESOURCE_BUNDLE child, as every NamedParameter.
 */
public abstract class ConfigBase extends NamedParameter {

	/**
	 * Adds no state of its own; naming and binding come from NamedParameter.
	 */
	private static final long serialVersionUID = 44442L;

}
