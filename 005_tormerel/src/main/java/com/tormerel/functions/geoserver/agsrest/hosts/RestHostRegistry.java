package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.reference.MutableReference;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.reference.ReferenceImpl;
import com.tormerel.core.reference.ReferenceManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Registry allowing {@link RestHost host} resources to be saved for later
 * usage.
 */
public class RestHostRegistry extends ReferenceImpl<RestHost> {
	private static final long REGISTRY_ID = 15648464588L;
	private static final Object lock = new Object();

	public RestHostRegistry(final String serverUrl) {
		super(serverUrl, RestHost.class);
	}

	/**
	 * Saves a {@link RestHost} inside a shared resource
	 * 
	 * @param restHost
	 *            the {@link RestHost} instance
	 */
	@Override
	public void save(final RestHost restHost) {
		final ReferenceManager resourceManager = ApplicationServer.getInjector()
				.getInstance(ReferenceManager.class);
		resourceManager.putResource(this, restHost);
	}

	private static RestHostRegistry newEntry(final String serverUrl) {
		// Registry keys are lower-cased, so lookup ignores the case of the url.
		return new RestHostRegistry(serverUrl.toLowerCase());
	}

	private static MutableReference<RestHost> newRegisteredEntry(final RestHost restHost) {
		final MutableReference<RestHost> entry = newEntry(restHost.getUrl());
		entry.setResource(restHost);
		return entry;
	}

	/**
	 * Finds an already registered RestHost
	 * 
	 * @param serverUrl
	 *            the server url of the requested RestHost
	 * 
	 * @return either an already saved RestHost or a newly created one
	 */
	public static Reference<RestHost> lookup(final String serverUrl) {
		// Double-checked: the entry is built again under the lock so two threads cannot both store
		// a new host for the same key.
		MutableReference<RestHost> reference = newEntry(serverUrl);

		if (!reference.isValid()) {
			synchronized (lock) {
				reference = newEntry(serverUrl);

				if (!reference.isValid()) {
					// The stored host keeps the url in its original case, while the key is
					// lower-cased.
					reference.setResource(new BaseRestHost(serverUrl));
				}
			}
		}

		return reference;
	}

	public static synchronized Reference<RestHost> register(final RestHost restHost) {
		final ReferenceManager resourceManager = ApplicationServer.getInjector()
				.getInstance(ReferenceManager.class);

		final MutableReference<RestHost> [] references = resourceManager.getMutableReferences(RestHost.class);

		// When nothing matches, a new entry is created and restHost is stored in it.
		if (references.length == 0) return newRegisteredEntry(restHost);

		for(MutableReference<RestHost> reference: references) {
			// The match ignores case, because keys were lower-cased by newEntry.
			if (StringUtils.equalsIgnoreCase(reference.getKey(), restHost.getIdentifier())) {
				reference.setResource(restHost);
				return reference;
			}
		}
		return newRegisteredEntry(restHost);
	}
}
