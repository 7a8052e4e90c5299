/*
 * Turns one OSM map service configuration into a GIS service. The constructor splits the
 * configured server into protocol and remainder, derives a stable UUID from the remainder, splits
 * the subdomain list, builds HTTP headers, registers the config with a shared name generator and
 * parses the check-tile position. Most getters then read straight from the stored configuration.
 * Output of dynamic content goes to a referenced ArcGIS on-premise service when one is available,
 * otherwise to the registry default. The raster factory is created lazily on first request.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.I18n;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.http.ConfigHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaders;
import com.tormerel.functions.controller.info.service.ServiceInfo;
import com.tormerel.functions.controller.info.service.osm.OsmServiceInfo;
import com.tormerel.functions.geoserver.AbstractGisService;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.ServiceLookup;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.UmNameGenerator;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.agsrest.util.AgsServices;
import com.tormerel.functions.geoserver.server.web.DynamicServer;
import com.tormerel.functions.geoserver.server.web.OsmServer;
import com.tormerel.functions.impl.raster.OsmServiceRasterFactory;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;
import com.tormerel.functions.impl.toc.project.node.TocNodeType;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmMapService extends AbstractGisService<OsmServer> implements GisServiceConfig<OsmServer> {

	/**
	 * Splits the subdomain setting on literal pipe characters, so "a|b|c" gives three entries.
	 */
	private static final Pattern PIPE_PATTERN2 = Pattern.compile("\\|");
	private int timeout;
	private final String[] subdomains;
	private final String protocol;
	private final String server;
	private final HttpHeaders httpHeaderProperties;
	private final CheckTile checkTile;
	private final String uuid;
	private ServiceRasterFactory<OsmServer> serviceRasterFactory;
	private final OSM_MAPSERVICE_Config configuration;
	/**
	 * Shared by every instance: each constructor registers its config here, and getUmName and
	 * isIdentifiedBy query it.
	 */
	private final static UmNameGenerator umNameGenerator = new OsmUmNameGenerator();

	public OsmMapService(OSM_MAPSERVICE_Config configuration) {
		super(Optional.empty());
		this.configuration = configuration;
		String server;
		server = configuration.getServer();
		// The extracted protocol is cut from the front only when the server string starts with it,
		// compared ignoring case; otherwise the server string is kept whole.
		protocol = umNameGenerator.extractProtocol(server);
		if (server.toLowerCase(Locale.ENGLISH).startsWith(protocol.toLowerCase(Locale.ENGLISH))) {
			// cut protocal part
			server = server.substring(protocol.length());
		}
		this.server = server;
		// Name-based UUID from the lower-cased server without protocol, so the same host gives the
		// same uuid across instances regardless of case or protocol prefix.
		this.uuid = UUID.nameUUIDFromBytes(this.server.toLowerCase().getBytes()).toString();
		this.timeout = this.configuration.getTimeout().intValue();
		// A blank or null setting yields a single empty subdomain rather than an empty array, so
		// getSubdomainArray always has at least one entry.
		String subdomains = this.configuration.getSubdomains();
		String[] subdomainList = new String[] { "" };
		if (StringUtils.isNotBlank(subdomains)) {
			subdomainList = PIPE_PATTERN2.split(subdomains);
		}
		this.subdomains = subdomainList;
		this.httpHeaderProperties = new ConfigHttpHeaders(configuration);
		// Set umName
		umNameGenerator.register(configuration.getServer_Normalized(), configuration.getServer(), configuration);

		// Built last because CheckTile reads getIdentifier and getServerUrl from this instance for
		// its warnings, so server must already be assigned.
		checkTile = new CheckTile(configuration.getChecktile(), this);
	}

	@Override
	public Optional<AgsLayer> getAgsLayer() {
		return Optional.empty();
	}

	public OSM_MAPSERVICE_Config getOsmConfiguration() {
		return configuration;
	}

	@Override
	public HttpHeaders getHttpHeader() {
		return httpHeaderProperties;
	}

	@Override
	public AgsMapServiceConfig getOutputServiceConfig() {
		// Prefers the referenced dynamic service found in the TOC, but only when AgsServices
		// reports it available. A missing reference or unavailable service falls back to the
		// output registry's default, cast to AgsMapServiceConfig.
		if (getOsmConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
			// find referenced service in toc
			AgsMapServiceConfig service = (AgsMapServiceConfig) ServiceLookup
			    .findService(getOsmConfiguration().getAGS_ONPREMISE_DYNAMIC_SERVICE());
			if (AgsServices.isAvailable(service)) {
				return service;
			}
		}
		// return default Service
		return (AgsMapServiceConfig) OutputServiceRegistry.getInstance().getDefaultService();
	}

	public String[] getSubdomainArray() {
		return subdomains;
	}

	public String getUuid() {
		return uuid;
	}

	@Override
	public RESOURCE_BUNDLE getMetadataBaseUrl() {
		return getOsmConfiguration().getMetadata_Baseurl();
	}

	@Override
	public boolean isMetadataBaseUrlEncode() {
		return getOsmConfiguration().isMetadata_Baseurl_Encode();
	}

	@Override
	public EImageFormat getImageFormat() {
		return EImageFormat.JPG;
	}

	@Override
	public RESOURCE_BUNDLE getLocalizableName() {
		return getOsmConfiguration().getServicename();
	}

	@Override
	public RESOURCE_BUNDLE getMetadataShortInfo() {
		return getOsmConfiguration().getMetadata_Shortinfo();
	}

	@Override
	public Service_Copyright_Config getServiceCopyright() {
		return getOsmConfiguration().getService_Copyright();
	}

	@Override
	public String getTocName() {
		// Falls back to the server URL without protocol when the localizable name does not
		// resolve.
		String i18n = I18n.resolve(getLocalizableName());
		if (i18n != null) {
			return i18n;
		}
		return getServerUrl();
	}

	@Override
	public TocNodeType getTocNodeType() {
		return TocNodeType.SERVICE_CONFIG;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public String getUmName() {
		return umNameGenerator.getUmName(this);
	}

	@Override
	public boolean isIdentifiedBy(String gisIdentifier) {
		// Matches either the identifier as given or the umName form the shared generator produces
		// from it.
		if (super.isIdentifiedBy(gisIdentifier)) {
			return true;
		}
		// check for umName
		return super.isIdentifiedBy(umNameGenerator.toUmName(gisIdentifier));
	}

	@Override
	public void forceIgnoreTiling() {
		getOsmConfiguration().setIgnore_Tiling_Scheme(true);
	}

	@Override
	public boolean isIgnoreTiling() {
		return getOsmConfiguration().isIgnore_Tiling_Scheme();
	}

	@Override
	public String[] getIdentifyingAttributes() {
		// Lower-cased with a fixed English locale so the identifying value does not depend on the
		// platform locale.
		return new String[] { getServerUrl().toLowerCase(Locale.ENGLISH) };
	}

	@Override
	public boolean isAvailableRequired() {
		return false;
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(getOsmConfiguration().getId_Mapservice());
	}

	@Override
	public String getServerUrl() {
		return server;
	}

	public String getProtocol() {
		return protocol;
	}

	public CheckTile getCheckTile() {
		return checkTile;
	}

	@Override
	public boolean isIncludeableInProjectToc() {
		return true;
	}

	@Override
	public boolean isIncludeableInUserToc(EGui targetGui) {
		return true;
	}

	@Override
	public Optional<ServiceRasterFactory<OsmServer>> getServiceRasterFactory() {
		// Created on the first call and reused afterwards, so the returned Optional is never
		// empty.
		if (serviceRasterFactory == null) {
			serviceRasterFactory = new OsmServiceRasterFactory(this);
		}
		return Optional.of(serviceRasterFactory);
	}

	@Override
	public Class<OsmServer> getGisServerType() {
		return OsmServer.class;
	}

	@Override
	public ServiceResult<OsmServer> accept(ServiceVisitor serviceVisitor) {
		return serviceVisitor.visit(this);
	}

	@Override
	public String getServiceName() {
		return getServerUrl();
	}

	@Override
	public String getVerboseServiceName() {
		// Since the service name is the server URL itself, a server "s" gives "s::OsmServer@s".
		return getServiceName() + "::" + getGisServerType().getSimpleName() + "@" + getServerUrl();
	}

	@Override
	public String toString() {
		ToStringBuilder tosb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tosb.append("server", server);
		tosb.append("protocol", protocol);
		tosb.append("subdomains", subdomains);
		tosb.append("configuration", configuration);
		tosb.append("serviceRasterFactory", serviceRasterFactory);
		tosb.append("checktilePosition", checkTile);
		tosb.append("requestDescription", httpHeaderProperties);
		tosb.append("timeout", timeout);
		tosb.append("httpHeaderProperties", httpHeaderProperties);
		return tosb.toString();
	}

	@Override
	public Collection<ServiceInfo> getServiceInfo(IProjectContextRest projectContextRest,
	    Optional<Predicate<GisLayer<DynamicServer>>> forceChildPredicate, boolean wmsToc) {
		return Collections.singletonList(new OsmServiceInfo(projectContextRest,
		    this, wmsToc));
	}

	@Override
	public Service getConfiguration() {
		return getOsmConfiguration();
	}

	/**
	 * Tile coordinates level, col and row parsed from the checktile setting; a value
	 * Objects.isVoid accepts, "0/0/0", or one without exactly three slash-separated parts leaves
	 * all three at zero.
	 */
	public class CheckTile {

		private final int level;
		private final int col;
		private final int row;

		public CheckTile(String checktilePosition, OsmMapService config) {
			int cLevel = 0;
			int cCol = 0;
			int cRow = 0;
			// For "5/17/11", this gives level 5, col 17 and row 11.
			if (!Objects.isVoid(checktilePosition) && !checktilePosition.equals("0/0/0")) {
				String[] split = checktilePosition.split("/");
				// A wrong part count, such as "5/17", logs a config warning and keeps the zeros.
				if (split.length != 3) {
					ThrowableUtil.warn(Logs.CONFIG, "Invalid value '" + checktilePosition
					    + "' for checktile attribute of OSM service configuration (id=" + config.getIdentifier()
					    + ", server=" + config.getServerUrl() + "). Using '0/0/0' instead.", null);
				} else {
					// A non-numeric part goes to the error reporter and is logged as a config
					// warning.
					try {
						cLevel = Integer.parseInt(split[0]);
						cCol = Integer.parseInt(split[1]);
						cRow = Integer.parseInt(split[2]);
					} catch (NumberFormatException e) {
						ErrorReporter.report(e);
						ThrowableUtil.warn(Logs.CONFIG, "Invalid value '" + checktilePosition
						    + "' for checktile attribute of OSM service configuration (id=" + config.getIdentifier()
						    + ", server=" + config.getServerUrl() + "). Using '0/0/0' instead.", null);
					}
				}
			}
			this.level = cLevel;
			this.col = cCol;
			this.row = cRow;
		}

		public int getLevel() {
			return level;
		}

		public int getCol() {
			return col;
		}

		public int getRow() {
			return row;
		}
	}
}
