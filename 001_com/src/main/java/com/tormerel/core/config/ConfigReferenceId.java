/*
 * Reference id whose config file is the application configuration held by the ApplicationContext2
 * singleton, looked up again on every call.
 */
package com.tormerel.core.config;

import com.tormerel.core.application.ApplicationContext2;

public class ConfigReferenceId extends AConfigParameterId {

	private static final long VERSION = 35589764523L;
	
	ApplicationConfigFile getApplicationConfigFile() {
		return ApplicationContext2.getInstance().getConfiguration();
	}

	@Override
	AConfigFile getConfigFile() {
		return getApplicationConfigFile();
	}

}
