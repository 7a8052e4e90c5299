package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.AbstractGiService;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

/**
 * Holds the REST URL; the folder key is derived from this service through the shared key builder.
 */
public abstract class AbstractRestService extends AbstractGiService<LocalServiceType> {
	private final String url;

	protected static final RestServiceKeyBuilder nameHelper = new RestServiceKeyBuilder();

	protected AbstractRestService(String url) {
		this.url = url;
	}

	/**
	 * Returns the name of the ArcGIS REST service.
	 *
	 * @return the name.
	 */
	public abstract String getServiceName();

	/**
	 * Returns the {@link Enum_Server} type of the ArcGIS REST service.
	 *
	 * @return the type.
	 */
	public abstract Enum_Server getServerType();

	/**
	 * Returns {@link LoginType}.
	 *
	 * @return the type.
	 */
	public abstract LoginType getTokenType();

	/**
	 * Returns {@link ArcGisProduct}. The AGS product which is backing the used Arcgis REST service!
	 *
	 * @return the type.
	 */
	public abstract ArcGisProduct getServer2();

	@Override
	public String getUrl() {
		return this.url;
	}

	@Override
	public String getFolder() {
		// The key builder is static and shared by all REST services.
		return nameHelper.buildKey(this);
	}
}
