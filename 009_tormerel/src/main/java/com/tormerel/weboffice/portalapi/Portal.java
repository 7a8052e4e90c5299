package com.tormerel.weboffice.portalapi;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * An ArcGIS portal (ArcGIS Online or Portal for ArcGIS), named by its base URL, e.g.
 * "http://www.arcgis.com". The requests to it are built from this URL.
 */
public class Portal {

	private final String uri;

	/**
	 * @param uri the base URL of the portal, kept as given
	 */
	public Portal(final String uri) {
		// The URL is not checked or normalized, so a trailing slash stays as given.
		this.uri = uri;
	}

	/**
	 * @return the base URL of the portal
	 */
	public String getUri() {
		return uri;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("uri", uri).toString();
	}
}
