package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;

import java.util.Optional;

/**
 * Reads the description of one ArcGIS service, given by its URL, into an {@link ArcGisServiceDto};
 * one subclass per server type.
 */
public abstract class AGetServiceInfoOperation implements IRestOperation {

	private final String serverUrl;
	private final Optional<Authentication> credentials;

	protected AGetServiceInfoOperation(final String serverUrl, final Optional<Authentication> credentials) {
		this.serverUrl = serverUrl;
		// A null Optional becomes empty, so subclasses can pass getCredentials straight to a
		// client.
		this.credentials = credentials != null ? credentials : Optional.<Authentication>empty();
	}

	/** The URL of the service, e.g. "https://host/arcgis/rest/services/Folder/Name/MapServer". */
	public String getServerUrl() {
		return serverUrl;
	}

	/** The user to read the service as; empty for anonymous access. */
	public Optional<Authentication> getCredentials() {
		return credentials;
	}

	@Override
	public abstract ArcGisServiceDto run();
}
