package com.tormerel.functions.impl.k5.setup.impl;

import com.tormerel.functions.impl.k5.setup.K5ConfigPath;

import java.util.function.Supplier;

/**
 * The path is set only by create; there is no setter.
 */
public class K5ConfigPathImpl implements K5ConfigPath {

	private String configPath;

	/**
	 * Fills the instance the supplier yields with the path.
	 */
	public static K5ConfigPath create(final Supplier<K5ConfigPathImpl> supplier, final String configPath) {
		// The supplier provides the instance, which is filled in place and returned. The path is
		// not checked here.
		K5ConfigPathImpl result = supplier.get();
		result.configPath = configPath;
		return result;
	}

	@Override
	public String getConfigPath() {
		return configPath;
	}

	@Override
	public String toString() {
		return "K5ConfigPath[" + configPath + "]";
	}
}
