package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.http.DefaultHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.MapservicePropertiesUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base class of an ArcGIS REST service configured in the project.
 */
public abstract class ConfiguredRestService<S extends AbstractMapService> extends AbstractRestService implements ServiceSource<LocalServiceType>, Authorization {
	/**
	 * The configuration this service was created from.
	 */
	private final Ags_Rest_Service_Basetype config;

	/**
	 * Name of the service, without the server type suffix.
	 */
	private final String serviceName;

	/**
	 * The configured {@link Mapservice_Properties}, or empty defaults if none are configured.
	 */
	private final Mapservice_Properties mapServiceProperties;

	/**
	 * The optional connection providing the authorization information.
	 */
	private final Optional<Authorization> connection;

	/**
	 * The server type resolved from the service url.
	 */
	private Enum_Server serverType;

	/**
	 * The URL given to the superclass is the server address cut down to its REST root.
	 */
	protected ConfiguredRestService(final Ags_Rest_Service_Basetype config, final Authorization connection) {
		super(DefaultServiceProvider.toRestUrl(config.getServer(), "/rest", false));
		this.config = config;
		this.connection = Optional.ofNullable(connection);

		// resolve service type
		// e.g. .../rest/services/folder/name/MapServer -> MapServer
		String uri = config.getServer();
		// Keeps only the part after /rest/services/, e.g. folder/name/MapServer.
		uri = uri.substring((DefaultServiceProvider.toRestUrl(uri, "/rest/services/", true)).length());
		for (final Enum_Server val : Enum_Server.values()) {
			// The first server type whose value occurs anywhere in the path wins, so the order of
			// the enum values matters.
			if (uri.indexOf(val.value()) != -1) {
				this.serverType = val;
				// Cuts off the suffix and the separator before it, e.g. folder/name/MapServer
				// becomes folder/name.
				uri = trimServerSuffix(uri, val);
				break;
			}
		}
		// Falls back to a map server when no suffix matches, so getServerType never returns null.
		if (this.serverType == null) {
			this.serverType = Enum_Server.MAP_SERVER;
		}
		this.serviceName = uri;

		// MapServiceProperties
		if (config.getMAPSERVICE_PROPERTIES() != null) {
			this.mapServiceProperties = config.getMAPSERVICE_PROPERTIES();
		} else {
			this.mapServiceProperties = new Mapservice_Properties();
		}
	}

	/**
	 * @param uri
	 *            must contain serverSuffix
	 * @param serverSuffix
	 *            should not be null
	 * @return the url up to the character before the server suffix
	 */
	protected String trimServerSuffix(String uri, Enum_Server serverSuffix) {
		// Takes one character off before the suffix for the separator; a suffix at position 0
		// makes the end index -1 and throws.
		return uri.substring(0, uri.indexOf(serverSuffix.value()) - 1);
	}

	/**
	 * Creates the map service of this configuration.
	 */
	public abstract S createLayer(ServiceProvider serviceProvider);
	
	/**
	 * Just giving access to the initial {@link Service}
	 *
	 */
	public Ags_Rest_Service_Basetype getConfig() {
		return this.config;
	}

	/**
	 * @return a new default instance
	 */
	@Override
	public HttpHeaders2 getConnection() {
		return new DefaultHttpHeaders();
	}

	/**
	 * @return Type of ArcGIS product hosting the Arcgis REST service, null without a connection
	 */
	@Override
	public ArcGisProduct getServer2() {
		if (this.connection.isPresent()) {
			return this.connection.get().getServer2();
		}
		return null;
	}

	/**
	 * @return the arcgis token authorization type
	 */
	@Override
	public LoginType getTokenType() {
		if (this.connection.isPresent()) {
			return this.connection.get().getTokenType();
		}
		return null;
	}

	/**
	 * @return Username / account used for authorization
	 */
	@Override
	public String getUsername() {
		if (this.connection.isPresent()) {
			return this.connection.get().getUsername();
		}
		return null;
	}

	/**
	 * @return Password used for authorization
	 */
	@Override
	public Password getPassword() {
		if (this.connection.isPresent()) {
			return this.connection.get().getPassword();
		}
		return null;
	}

	/**
	 * @return the serviceTyp derived from the URL, NEVER NULL!
	 */
	@Override
	public Enum_Server getServerType() {
		return this.serverType;
	}

	@Override
	public boolean isSecure() {
		return MapservicePropertiesUtil.isAliveRequired(this.mapServiceProperties);
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(config.getId_Mapservice());
	}

	/**
	 * @return the image format for ags server
	 */
	@Override
	public EImageFormat getImageFormat() {
		return MapservicePropertiesUtil.getImageFormat(this.mapServiceProperties);
	}

	@Override
	public int getMaxRecords() {
		// The max record count is read from the timeout setting of the map service properties.
		return MapservicePropertiesUtil.getTimeoutSeconds(this.mapServiceProperties);
	}

	@Override
	public RESOURCE_BUNDLE getLocale() {
		return getConfig().getServicename();
	}

	@Override
	public RESOURCE_BUNDLE getDefaultBundle() {
		return getConfig().getMetadata_Baseurl();
	}

	@Override
	public RESOURCE_BUNDLE getExtraBundle() {
		return getConfig().getMetadata_Shortinfo();
	}

	@Override
	public Service_Copyright_Config getCopyright() {
		return getConfig().getService_Copyright();
	}

	/**
	 * returns the ArcGisServer name.
	 *
	 * @return the name
	 */

	@Override
	public String getServiceName() {
		return this.serviceName;
	}

	@Override
	public String[] getSupportedFormats() {
		// Includes the password text, so the returned array must be handled like a credential.
		return new String[] { getUrl(), getServiceName(), getUsername(), getPassword() != null ? getPassword().toString() : null, getServerType().value() };
	}

	@Override
	public boolean hasOption(String option) {
		return getFolder().equalsIgnoreCase(option);
	}

	@Override
	public boolean isEnabled() {
		// Only hosted and on-premise configurations carry this flag; every other configuration
		// type returns false.
		if (this.getConfig() instanceof AGS_HOSTED_SERVICE_Config) {
			return ((AGS_HOSTED_SERVICE_Config) this.getConfig()).isDo_Check_Content();
		} else if (this.getConfig() instanceof AGS_ONPREMISE_SERVICE_Config) {
			return ((AGS_ONPREMISE_SERVICE_Config) this.getConfig()).isDo_Check_Content();
		} else {
			return false;
		}
	}

	@Override
	public boolean isQueryable() {
		if (this.getConfig() instanceof AGS_HOSTED_SERVICE_Config) {
			return ((AGS_HOSTED_SERVICE_Config) this.getConfig()).isShow_Blank_Tile();
		} else if (this.getConfig() instanceof AGS_ONPREMISE_SERVICE_Config) {
			return ((AGS_ONPREMISE_SERVICE_Config) this.getConfig()).isShow_Blank_Tile();
		} else {
			return false;
		}
	}

	@Override
	public void reload() {
		// Reloading only sets this flag, and isAvailable reports it.
		this.getConfig().setIgnore_Tiling_Scheme(true);
	}

	@Override
	public boolean isAvailable() {
		return this.getConfig().isIgnore_Tiling_Scheme();
	}

	@Override
	public Class<LocalServiceType> getServiceClass() {
		return LocalServiceType.class;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append(super.toString());
		builder.append("service", this.serviceName);
		builder.append("serverType", this.serverType);
		builder.append("authType", this.getTokenType());
		builder.append("hostType", getServer2());
		builder.append("username", this.getUsername());
		return builder.toString();
	}

	/**
	 * Just giving access to the initial {@link Service}
	 *
	 */
	@Override
	public Service getServiceInfo() {
		return getConfig();
	}

	@Override
	public Object getSecondValue() {
		return getExtraBundle();
	}
	
	@Override
	public Object getFirstValue() {
		return getDefaultBundle();
	}

}
