/*
 * Image service a user adds from a name, URL and credential rather than from project
 * configuration. A synthetic AGS_ONPREMISE_IMAGE_SERVICE_Config is built first and passed to the
 * base class with the given Authorization. That config has a fresh UID as map-service id, the URL
 * as server and the name as service name for each Language. The identifier is either supplied or
 * taken from the generated id, and a non-blank name also serves as description. The raster source
 * is chosen lazily, and the REST API and factory/provider dispatch work as for configured image
 * services.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.Servicename_Config;
import com.tormerel.core.util.annotation.UserDefined;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@UserDefined
public class UserImageService extends AbstractImageService {

	/**
	 * Returned by getIdentifier in place of the config's id.
	 */
	private final String identifier;
	private final String name;

	/**
	 * Null until getDataSource first runs; the tiled or resolution-based choice is kept after
	 * that.
	 */
	private TiledService<LocalServiceType> rasterFactory;

	public UserImageService(final String name, final String url, final Authorization credential,
			final String identifier) {
		// createConfig is static because it runs before the instance exists; here the supplied
		// identifier replaces the generated id for getIdentifier.
		super(UserImageService.createConfig(name, url), credential);
		this.identifier = identifier;
		this.name = name;
	}

	public UserImageService(final String name, final String url, final Authorization credential) {
		super(UserImageService.createConfig(name, url), credential);
		// Calls super explicitly because this class's getIdentifier would return the field, which
		// is still null at this point; the result is the string form of the generated UID.
		this.identifier = super.getIdentifier();
		this.name = name;
	}

	@Override
	public String getIdentifier() {
		return this.identifier;
	}

	@Override
	public String getDescription() {
		// A blank or null name falls back to the inherited description.
		return StringUtils.isNotBlank(this.name) ? this.name : super.getDescription();
	}

	@Override
	public ServiceType getLegendStyle() {
		return ServiceType.SERVICE_USER_AGSIMAGEREST;
	}

	@Override
	public TiledService<LocalServiceType> getDataSource() {
		if (this.rasterFactory == null) {
			// Opens the service only on the first call; later calls reuse the cached source.
			if (DefaultServiceProvider.INSTANCE.openImageService(this).isRenderable()) {
				this.rasterFactory = new ImageServiceTiles(this);
			} else {
				this.rasterFactory = new ImageServiceResolution(this);
			}
		}
		return this.rasterFactory;
	}

	@Override
	public AbstractRestLayer getRestApi() {
		// Throws ClassCastException if the current context's global service is not an
		// AbstractRestLayer.
		return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
	}

	@Override
	public GisService<LocalServiceType> createService(final ServiceFactory factory) {
		return factory.getImageService(this);
	}

	@Override
	public AgsServiceHandle accept(final ServiceProvider provider) {
		return provider.getImageService(this);
	}

	@Override
	public boolean isSecure2() {
		return false;
	}

	/**
	 * Builds a service config for the given url, using the name for every language.
	 */
	private static AGS_ONPREMISE_IMAGE_SERVICE_Config createConfig(final String name, final String url) {
		final AGS_ONPREMISE_IMAGE_SERVICE_Config config = new AGS_ONPREMISE_IMAGE_SERVICE_Config();
		// Hyphens in the UID become underscores; for example "a1-b2" becomes "a1_b2".
		config.setId_Mapservice(StringUtil.createUID().replaceAll("-", "_"));
		config.setServer(url);
		final Servicename_Config serviceName = new Servicename_Config();
		// One resource per Language value, each with its own locale object but the same name, so
		// the service name bundle yields this name whatever language is asked for.
		for (final Language language : Language.values()) {
			final RESOURCE_Config resource = new RESOURCE_Config();
			final LOCALE_Config locale = new LOCALE_Config();
			locale.setId_Locale(language);
			resource.setRef_Locale(locale);
			resource.setValue(name);
			serviceName.getRESOURCES().add(resource);
		}
		config.setServicename(serviceName);
		return config;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("id", this.identifier);
		builder.append("name", this.name);
		builder.append("serviceRasterFactory", this.rasterFactory);
		return builder.toString();
	}

}
