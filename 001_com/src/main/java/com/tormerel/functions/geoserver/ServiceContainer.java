/*
 * Ties a given owner to the GisService type through the ManagedReference constructor.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.application.ManagedReference;

/**
 * Managed reference to a {@link GisService}.
 */
public class ServiceContainer extends ManagedReference<GisService> {

	private static final long VERSION_ID = 1216545354L;

	public ServiceContainer(Object owner) {
		super(owner, GisService.class);
	}
}
