package com.tormerel.functions.impl.lookup;

import com.tormerel.core.application.Application;

/**
 * Lookup reference that may point to any {@link Application}.
 */
public class ApplicationReference extends EntityReference<Application> {
	/**
	 * Protected no-argument constructor, needed by EntityReference.of to create instances
	 * reflectively.
	 */
	protected ApplicationReference() {
	}

	@Override
	protected Class<Application> entityClass() {
		return Application.class;
	}
}
