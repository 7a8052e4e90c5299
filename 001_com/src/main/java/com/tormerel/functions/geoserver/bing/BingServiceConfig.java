/*
 * Adapts a Bing map-service configuration record to the service-source interface. The constructor
 * resolves the map type and validates the token once. It also fixes the timeout, max level,
 * content-check flag and HTTP headers. The raster tile source is created on the first
 * getDataSource call and then reused. Most getters forward to the configuration record,
 * identifiers are built from the map type (e.g. "bing|aerial"), and getInitError returns the
 * stored validation error, clearing it only when it is recoverable.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.http.BingMapServiceHeaders;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.AbstractGiService;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.entity.PlainServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.serviceraster.BingTileSource;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BingServiceConfig extends AbstractGiService<PlainServiceType> implements ServiceSource<PlainServiceType> {

	/**
	 * Used when the config gives no max level or a value of zero or less.
	 */
	private static final int DEFAULT_MAX_LOD = 23;
	private UncheckedException initError;
	private final String token;
	private final BingTileLayer mapType;
	private final BING_MAPSERVICE_Config configuration;
	private TiledService<PlainServiceType> serviceRasterFactory;
	private final int maxLod;
	private final int timeout;
	private final boolean checkContent;
	private final HttpHeaders2 headers;

	public BingServiceConfig(BING_MAPSERVICE_Config conf) {
		this.configuration = conf;
		this.token = getConfiguration().getToken();
		// An unrecognized map type logs a warning and falls back to AERIAL instead of failing.
		switch (getConfiguration().getBing_Map_Type()) {
		case BING___MAPS___AERIAL:
			this.mapType = BingTileLayer.AERIAL;
			break;
		case BING___MAPS___HYBRID:
			this.mapType = BingTileLayer.HYBRID;
			break;
		case BING___MAPS___ROADS:
			this.mapType = BingTileLayer.ROADS;
			break;
		default:
			ThrowableUtil.logWarning(Logs.GEOSERVER, "invalid map type (" + getConfiguration().getBing_Map_Type() + ")", null);
			this.mapType = BingTileLayer.AERIAL;
			break;
		}
		// The token check runs only here. Its result may be null and is read later through
		// getInitError.
		this.initError = BingServiceRegistry.validateToken(this.token);
		this.timeout = getConfiguration().getTimeout();
		this.headers = new BingMapServiceHeaders(conf);
		// A null or non-positive Max_Lod means DEFAULT_MAX_LOD: 0 gives 23, while 18 stays 18.
		if (getConfiguration().getMax_Lod() != null && getConfiguration().getMax_Lod() > 0) {
			this.maxLod = getConfiguration().getMax_Lod();
		} else {
			this.maxLod = DEFAULT_MAX_LOD;
		}
		// isEnabled reports this Do_Check_Content flag exactly as captured at construction.
		this.checkContent = conf.isDo_Check_Content();
	}

	@Override
	public HttpHeaders2 getConnection() {
		return this.headers;
	}

	public BING_MAPSERVICE_Config getConfiguration() {
		return this.configuration;
	}

	@Override
	public boolean isEnabled() {
		return checkContent;
	}

	@Override
	public AbstractRestLayer getRestApi() {
		if (getConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
			// A configured dynamic service is returned only if it is SOE-enabled. Otherwise, or
			// when none is configured, the current context's global service is returned, and both
			// paths cast to AbstractRestLayer.
			AbstractRestLayer restLayer = (AbstractRestLayer) MapServiceLookup.fromService(getConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE());
			if (SoeCoreSupport.isSoeCoreEnabled(restLayer)) {
				return restLayer;
			}
		}
		return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
	}

	public BingTileLayer getMapType() {
		return mapType;
	}

	@Override
	public EImageFormat getImageFormat() {
		return EImageFormat.JPG;
	}

	@Override
	public Password getPassword() {
		return Password.empty();
	}

	@Override
	public String getDescription() {
		return TextUtil2.resolve(getLocale());
	}

	@Override
	public RESOURCE_BUNDLE getLocale() {
		return getConfiguration().getServicename();
	}

	@Override
	public RESOURCE_BUNDLE getExtraBundle() {
		return getConfiguration().getMetadata_Shortinfo();
	}

	@Override
	public Service_Copyright_Config getCopyright() {
		return getConfiguration().getService_Copyright();
	}

	@Override
	public int getMaxRecords() {
		// Returns the configured timeout, which BingMapDescription reads through this method as
		// its own timeout value.
		return timeout;
	}

	@Override
	public boolean isQueryable() {
		return configuration.isShow_Blank_Tile();
	}

	public String getName7() {
		return mapType.getDescription();
	}

	/**
	 * The base URL of the Bing tile servers (the first subdomain).
	 */
	@Override
	public String getUrl() {
		return BingServiceRegistry.Subdomain2.T0.getUrl();
	}

	/**
	 * Bing is accessed with a key, not with a user.
	 */
	@Override
	public String getUsername() {
		return null;
	}

	@Override
	public TocNode.ServiceType getLegendStyle() {
		return TocNode.ServiceType.SERVICE_CONFIG;
	}

	@Override
	public String getId() {
		// For example, ROADS gives "bing|roads".
		StringBuilder builder = new StringBuilder("bing|");
		builder.append(mapType.name().toLowerCase());
		return builder.toString();
	}

	@Override
	public String getFolder() {
		return null;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public void reload() {
		// Sets the config's Ignore_Tiling_Scheme flag, which isAvailable then reports as true.
		getConfiguration().setIgnore_Tiling_Scheme(true);
	}

	@Override
	public boolean isAvailable() {
		return getConfiguration().isIgnore_Tiling_Scheme();
	}

	@Override
	public RESOURCE_BUNDLE getDefaultBundle() {
		return getConfiguration().getMetadata_Baseurl();
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(getConfiguration().getId_Mapservice());
	}

	@Override
	public String[] getSupportedFormats() {
		// A single entry: the lowercased map type name.
		return new String[] { mapType.name().toLowerCase() };
	}

	@Override
	public TiledService<PlainServiceType> getDataSource() {
		// Built on the first call and kept in the field, so later calls return the same tile
		// source.
		if (serviceRasterFactory == null) {
			serviceRasterFactory = new BingTileSource(this);
		}
		return serviceRasterFactory;
	}

	@Override
	public Class<PlainServiceType> getServiceClass() {
		return PlainServiceType.class;
	}

	@Override
	public GisService<PlainServiceType> createService(ServiceFactory factory) {
		// The factory decides which service object wraps this config.
		return factory.createBingLayer(this);
	}

	UncheckedException getInitError() {
		// The error is read before it is cleared, so a recoverable error is still returned once.
		// For example, a recoverable error comes back on the first call and null on the second,
		// while a non-recoverable one comes back on every call.
		final UncheckedException error = initError;
		if ((initError != null) && initError.isRecoverable()) {
			initError = null;
		}
		return error;
	}

	public int getMaxLod() {
		return maxLod;
	}

	public String getToken2() {
		return this.token;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("initError", this.initError);
		// The token is shown only as "***", so toString never prints its value.
		builder.append("token", this.token == null ? null : "***");
		builder.append("mapType", this.mapType);
		builder.append("configuration", this.configuration);
		builder.append("serviceRasterFactory", this.serviceRasterFactory);
		builder.append("maxLOD", this.maxLod);
		builder.append("timeout", this.timeout);
		builder.append("isCheckLODContent", this.checkContent);
		return builder.toString();
	}

	@Override
	public boolean isSecure2() {
		return false;
	}

	@Override
	public Service getServiceInfo() {
		return getConfiguration();
	}

	@Override
	public Object getSecondValue() {
		return this.getExtraBundle();
	}

	@Override
	public Object getFirstValue() {
		return this.getDefaultBundle();
	}
}
