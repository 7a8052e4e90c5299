package com.tormerel.rest;

import com.tormerel.rest.api.info.InfoResource;
import com.tormerel.rest.api.session.resource.WebsessionResource;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.resource.UrlEncodingParamConverterProvider;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.resource.WfsResource;
import com.tormerel.rest.api.webauthor.services.ogc.wms.resource.WmsResource;
import com.tormerel.rest.api.webauthor.services.ogc.wmts.resource.WmtsResource;
import com.tormerel.rest.api.webauthor.services.osm.resource.OsmResource;
import com.tormerel.rest.filter.aaa.OAuthAccessTokenFilter;
import com.tormerel.rest.filter.aaa.SwaggerUiRequestFilter;
import com.tormerel.rest.provider.gson.GsonJsonWriter;
import com.tormerel.rest.provider.inject.ResourceMembersInjector;

import java.util.HashSet;
import java.util.Set;

import jakarta.ws.rs.core.Application;

/**
 * The JAX-RS application of the jakarta REST resources (com.tormerel.rest.api of this generation).
 * <p>
 * The host serves it under {@code /webauthor/rest}; a resource or provider of this generation is
 * registered here when it comes into the build.
 */
public class RestApplication extends Application {

	/**
	 * @return the resource and provider classes of the application
	 */
	@Override
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> classes = new HashSet<>();
		classes.add(InfoResource.class);
		classes.add(OsmResource.class);
		classes.add(WebsessionResource.class);
		classes.add(WfsResource.class);
		classes.add(WmsResource.class);
		classes.add(WmtsResource.class);
		classes.add(GsonJsonWriter.class);
		classes.add(OAuthAccessTokenFilter.class);
		classes.add(SwaggerUiRequestFilter.class);
		classes.add(ResourceMembersInjector.class);
		classes.add(UrlEncodingParamConverterProvider.class);
		return classes;
	}
}
