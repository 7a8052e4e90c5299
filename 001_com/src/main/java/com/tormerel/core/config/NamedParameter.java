/*
 * Parameter that carries its own ConfigReferenceId and takes its localized name from the first
 * entry of its RESOURCE_BUNDLE child.
 */
package com.tormerel.core.config;

import com.tormerel.core.config.appli.RESOURCE_BUNDLE;
import com.tormerel.core.config.appli.RESOURCE_Config;

import java.util.List;

public abstract class NamedParameter extends ConfigParameter {

	private final ConfigReferenceId referenceCode = new ConfigReferenceId();
	
	@Override
	protected ConfigReferenceId getReferenceCode() {
		return referenceCode;
	}
	
	@Override
	protected String getL10nName() {
		// getChild may return the not-configured bundle. The result is null when there is no
		// bundle or its resource list is empty.
		RESOURCE_BUNDLE resourceBundle = getChild(RESOURCE_BUNDLE.class);
		if (resourceBundle != null) {
			List<RESOURCE_Config> resources = resourceBundle.getRESOURCES();
			if (!resources.isEmpty()) {
				return resources.get(0).getValue();
			}
		}
		return null;
	}
}
