/*
 * A cache handle for HostRest values, created with the given id. register stores the host in
 * ResourceManager under this handle.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.application.ResourceManager;

public class HostRestCache extends ManagedReference<HostRest> {

	private static final long VERSION_STAMP = 15648464588L;

	public HostRestCache(String cacheId) {
		super(cacheId, HostRest.class);
	}

	@Override
	public void register(HostRest value) {
		ResourceManager.set(this, value);
	}
}
