/*
 * Adapts one WMTS map-service configuration entry to the service-configuration interface used by
 * the rest of the program. Most getters pass values straight through from the wrapped
 * configuration. Image format, timeout and the availability flag are read through
 * ServiceConfigUtil from a properties object that the constructor makes sure is never null. The
 * TOC name is the only getter that does real work: it builds a live WMTS layer through the
 * injected factory and reads that layer's title. getServiceInfo wraps this configuration in a
 * single descriptor.
 */
package com.tormerel.functions.geoserver.wmts;

import com.google.inject.Key;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.annotation.ServiceSingleton;
import com.tormerel.core.util.net.header.ConfigHttpHeaders;
import com.tormerel.core.util.net.header.HttpHeaders;
import com.tormerel.functions.controller.service.info.ServiceDescriptor;
import com.tormerel.functions.controller.service.info.impl.WmtsServiceDescriptor;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.ServiceConfigUtil;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.config.provider.AuthenticationProvider;
import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.impl.toc.project.ProjectTocNode;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Implementation of the GIS service configuration for WMTS services from
 * configuration.
 * 
 */
public class ConfiguredWmtsService extends AbstractWmtsService {

	/** properties */
	private final MAPSERVICE_PROPERTIES_Config mapServiceProperties;

	/** http header parameters */
	private final HttpHeaders httpHeaderProperties;

	/**
	 * Constructor.
	 * 
	 * @param configuration
	 *            configuration
	 */
	public ConfiguredWmtsService(final OGC_MAPSERVICE_WMTS_Config configuration) {
		// The authentication provider is derived from the same configuration object, and the super
		// constructor must receive it before any field of this class is assigned.
		super(configuration, AuthenticationProvider.create(configuration));
		// set default properties if not available
		if (null != configuration.getMAPSERVICE_PROPERTIES()) {
			this.mapServiceProperties = configuration.getMAPSERVICE_PROPERTIES();
		} else {
			this.mapServiceProperties = new MAPSERVICE_PROPERTIES_Config();
		}

		// The headers are built once here and the same instance is returned by every call to
		// getHttpHeader.
		this.httpHeaderProperties = new ConfigHttpHeaders(configuration);
	}

	/** {@inheritDoc} */
	@Override
	public HttpHeaders getHttpHeader() {
		return this.httpHeaderProperties;
	}

	/** {@inheritDoc} */
	@Override
	public String getIdentifier() {
		// The numeric service id becomes the text identifier, so an id of 42 yields "42"; the
		// factories use this value in their error messages.
		return String.valueOf(getConfiguration().getId_Mapservice());
	}

	/** {@inheritDoc} */
	@Override
	public String getTocName() {
		// Each call resolves the factory bound under ServiceSingleton and creates a new layer from
		// this configuration, so reading the name depends on that layer being created; the factory
		// throws if it ends up with no layer.
		final ServiceInfo ser = ApplicationContext.getInjector()
				.getInstance(
						Key.get(WmtsLayerFactory.class,
								ServiceSingleton.class)).createService(this).createLayerInfo();
		String name = null;
		if (null != ser) {
			name = ser.getTitle();
		}
		// Either a null layer info or a null title falls back to the server URL, so a service with
		// no title is listed under its URL.
		if (name == null) {
			name = getServerUrl();
		}
		return name;
	}

	/** {@inheritDoc} */
	@Override
	public RESOURCE_BUNDLE getLocalizableName() {
		return getConfiguration().getServicename();
	}

	/** {@inheritDoc} */
	@Override
	public RESOURCE_BUNDLE getMetadataBaseUrl() {
		return getConfiguration().getMetadata_Baseurl();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isMetadataBaseUrlEncode() {
		return getConfiguration().isMetadata_Baseurl_Encode();
	}

	/** {@inheritDoc} */
	@Override
	public RESOURCE_BUNDLE getMetadataShortInfo() {
		return getConfiguration().getMetadata_Shortinfo();
	}

	/** {@inheritDoc} */
	@Override
	public Service_Copyright_Config getServiceCopyright() {
		return getConfiguration().getService_Copyright();
	}

	/** {@inheritDoc} */
	@Override
	public EImageFormat getImageFormat() {
		return ServiceConfigUtil.getImageFormat(this.mapServiceProperties);
	}

	/** {@inheritDoc} */
	@Override
	public int getTimeout() {
		return ServiceConfigUtil.getTimeout(this.mapServiceProperties);
	}

	/** {@inheritDoc} */
	@Override
	public ProjectTocNode.NodeType getTocNodeType() {
		// Marks TOC nodes built from this service as coming from a service configuration.
		return ProjectTocNode.NodeType.SERVICE_CONFIG;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isAvailableRequired() {
		return ServiceConfigUtil.isAvailableRequired(mapServiceProperties);
	}

	/** {@inheritDoc} */
	@Override
	public ServiceResult<GisServerType.Ogc.Wmts> accept(
			final ServiceVisitor visitor) {
		// Double dispatch: the visitor chooses its WMTS-specific overload for this type.
		return visitor.visit(this);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isToBeAsynchronInitialized() {
		// Always false, so this service is initialized synchronously.
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
				ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapServiceProperties", mapServiceProperties);
		builder.append("httpHeaderProperties", httpHeaderProperties);
		return builder.toString();
	}

	@Override
	public Collection<ServiceDescriptor> getServiceInfo(IProjectContextRest ctx,
			Optional<Predicate<GisLayer<GisServerType.Generic>>> filter,
			boolean excludeLayerProperties) {
		// Exactly one descriptor is returned for the whole service, whatever layers it has;
		// excludeLayerProperties is passed on to the descriptor.
		return Collections.<ServiceDescriptor> singletonList(new WmtsServiceDescriptor(ctx, this,
				excludeLayerProperties));
	}
}
