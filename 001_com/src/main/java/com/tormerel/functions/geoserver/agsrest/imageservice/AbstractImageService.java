package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.http.DefaultHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.MapservicePropertiesUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractImageService extends AbstractRestService
		implements ServiceSource<LocalServiceType> {

	private final Ags_Rest_Service_Basetype serviceConfig;
	/**
	 * The path between the REST services prefix and the server-type segment, worked out once in
	 * the constructor.
	 */
	private final String serviceName;
	private final Mapservice_Properties mapserviceProperties;
	/**
	 * Not final because the constructor assigns it inside a loop; it falls back to IMAGE_SERVER
	 * when no server value occurs in the URL.
	 */
	private Enum_Server serverType;

	/**
	 * Fixed at construction; supplies username, password, token type and host product.
	 */
	private final Authorization sessionSource;

	protected AbstractImageService(final AGS_ONPREMISE_IMAGE_SERVICE_Config serviceConfig) {
		// Credentials are built from the config itself; use the two-argument constructor to supply
		// a different Authorization.
		this(serviceConfig, AuthorizationFactory.fromConfig(serviceConfig));
	}

	protected AbstractImageService(final AGS_ONPREMISE_IMAGE_SERVICE_Config serviceConfig,
			final Authorization sessionSource) {
		// The base REST URL goes to AbstractRestService before any field of this class is set.
		super(DefaultServiceProvider.toRestUrl(serviceConfig.getServer(), "/rest", false));
		this.serviceConfig = serviceConfig;
		this.sessionSource = sessionSource;

		String relative = serviceConfig.getServer();
		// Drops as many leading characters as the URL built by toRestUrl for "/rest/services/" is
		// long, so relative holds what follows that prefix.
		relative = relative
				.substring(DefaultServiceProvider.toRestUrl(relative, "/rest/services/", true).length());
		// Enum_Server values are tried in declaration order, and the first value found anywhere in
		// the remainder decides the server type.
		for (final Enum_Server server : Enum_Server.values()) {
			final int index = relative.indexOf(server.value());
			if (index != -1) {
				this.serverType = server;
				// Cuts at the match and also drops the one character before it, the separator.
				// Example: remainder "a/b/S", with S a server value at index 4, gives substring(0,
				// 3) = "a/b".
				relative = relative.substring(0, relative.indexOf(server.value()) - 1);
				break;
			}
		}
		this.serviceName = relative;
		if (this.serverType == null) {
			this.serverType = Enum_Server.IMAGE_SERVER;
		}

		// An empty properties object stands in for missing ones, so the MapservicePropertiesUtil
		// calls below never receive null.
		if (serviceConfig.getMAPSERVICE_PROPERTIES() != null) {
			mapserviceProperties = serviceConfig.getMAPSERVICE_PROPERTIES();
		} else {
			mapserviceProperties = new Mapservice_Properties();
		}
	}

	/**
	 * Each subclass calls the ServiceProvider overload for its own type and returns the handle
	 * that call creates.
	 */
	public abstract AgsServiceHandle accept(ServiceProvider provider);

	/**
	 * @return the serviceConfig
	 */
	public Ags_Rest_Service_Basetype getServiceConfig() {
		return this.serviceConfig;
	}

	@Override
	public HttpHeaders2 getConnection() {
		// A new header object is made on every call, so callers share no header state.
		return new DefaultHttpHeaders();
	}

	@Override
	public ArcGisProduct getServer2() {
		return this.sessionSource.getServer2();
	}

	@Override
	public LoginType getTokenType() {
		return this.sessionSource.getTokenType();
	}

	@Override
	public final String getUsername() {
		return this.sessionSource.getUsername();
	}

	@Override
	public Password getPassword() {
		return this.sessionSource.getPassword();
	}

	@Override
	public Enum_Server getServerType() {
		return this.serverType;
	}

	/**
	 * @see com.tormerel.functions.geoserver.ServiceSource#isSecure()
	 */
	@Override
	public boolean isSecure() {
		return MapservicePropertiesUtil.isAliveRequired(this.mapserviceProperties);
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(getServiceConfig().getId_Mapservice());
	}

	@Override
	public EImageFormat getImageFormat() {
		return MapservicePropertiesUtil.getImageFormat(this.mapserviceProperties);
	}

	/**
	 * @see com.tormerel.functions.geoserver.ServiceSource#getMaxRecords()
	 */
	@Override
	public int getMaxRecords() {
		return MapservicePropertiesUtil.getTimeoutSeconds(this.mapserviceProperties);
	}

	@Override
	public RESOURCE_BUNDLE getLocale() {
		return this.getServiceConfig().getServicename();
	}

	@Override
	public RESOURCE_BUNDLE getDefaultBundle() {
		return this.getServiceConfig().getMetadata_Baseurl();
	}

	@Override
	public RESOURCE_BUNDLE getExtraBundle() {
		return this.getServiceConfig().getMetadata_Shortinfo();
	}

	@Override
	public Service_Copyright_Config getCopyright() {
		return this.getServiceConfig().getService_Copyright();
	}

	@Override
	public String getServiceName() {
		return this.serviceName;
	}

	@Override
	public String[] getSupportedFormats() {
		return new String[] { getUrl(), getServiceName(), getUsername(), getPassword().toString(),
				getServerType().value() };
	}

	@Override
	public boolean hasOption(final String option) {
		return getFolder().equalsIgnoreCase(option);
	}

	@Override
	public void reload() {
		// Sets the same config flag that isAvailable reads, so isAvailable returns true after any
		// reload.
		this.getServiceConfig().setIgnore_Tiling_Scheme(true);
	};

	@Override
	public boolean isAvailable() {
		return this.getServiceConfig().isIgnore_Tiling_Scheme();
	}

	@Override
	public Class<LocalServiceType> getServiceClass() {
		return LocalServiceType.class;
	};

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("service", this.serviceName);
		builder.append("serverType", this.serverType);
		// Credentials are shown only as token type, host product and username; the password is not
		// appended.
		builder.append("authType", this.getTokenType());
		builder.append("hostType", this.getServer2());
		builder.append("username", this.getUsername());
		return builder.toString();
	}

	@Override
	public Service getServiceInfo() {
		return getServiceConfig();
	}

	@Override
	public Object getSecondValue() {
		// Returns the metadata short-info bundle, the same value as getExtraBundle.
		return this.getExtraBundle();
	}

	@Override
	public Object getFirstValue() {
		// Returns the metadata base-URL bundle, the same value as getDefaultBundle.
		return this.getDefaultBundle();
	}

}
