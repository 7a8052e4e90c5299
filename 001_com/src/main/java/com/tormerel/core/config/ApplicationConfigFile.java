/*
 * Ties a config file and its root parameters to the application descriptor type, which
 * getDescriptorType reports when parameters of this file are marshalled.
 */
package com.tormerel.core.config;

import java.io.File;

public class ApplicationConfigFile extends AConfigFile {

	public static final ConfigFileType APPLICATION = ConfigFileType.APPLI;

	public ApplicationConfigFile(File file, ConfigParameter[] rootParameters) {
		super(file, rootParameters);
	}
	
	@Override
	ConfigFileType getDescriptorType() {
		return APPLICATION;
	}

}
