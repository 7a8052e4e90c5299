package com.tormerel.rest;

import com.google.inject.Injector;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.rest.api.geoofficeonline.product.resource.GeoOfficeOnlineProductResource2;
import com.tormerel.rest.api.geoofficeonline.product.resource.GeoOfficeOnlineProductResource;
import com.tormerel.rest.api.info.InfoResource;
import com.tormerel.rest.api.oauth2.jwks.endpoint.JwksEndpoint;
import com.tormerel.rest.api.oauth2.token.grant.TokenEndpoint;
import com.tormerel.rest.api.session.resource.WebsessionResource;
import com.tormerel.rest.api.toc.UserTocStateResource;
import com.tormerel.rest.api.webauthor.agol.folder.resource.FolderResource;
import com.tormerel.rest.api.webauthor.agol.item.resource.ItemResource;
import com.tormerel.rest.api.webauthor.agol.webmap.resource.WebMapResource;
import com.tormerel.rest.api.webauthor.printing.resource.PrintTemplateResource;
import com.tormerel.rest.api.webauthor.services.arcgis.resource.ArcGisServiceResource;
import com.tormerel.rest.api.webauthor.services.bing.resource.BingResource;
import com.tormerel.rest.api.webauthor.services.jdbc.resources.JdbcConnectionResource;
import com.tormerel.rest.api.webauthor.services.jdbc.resources.JdbcTablesResource;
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
 * registered here.
 */
public class RestApplication extends Application {

	/**
	 * @return the resource and provider classes of the application
	 */
	@Override
	public Set<Class<?>> getClasses() {
		// A set of classes: the order they are added in carries no meaning.
		final Set<Class<?>> classes = new HashSet<>();
		classes.add(InfoResource.class);
		classes.add(ArcGisServiceResource.class);
		classes.add(BingResource.class);
		classes.add(FolderResource.class);
		// Fully qualified because the imported FolderResource is the webauthor.agol one and both
		// share the simple name.
		classes.add(com.tormerel.rest.api.geoofficeonline.folder.resource.FolderResource.class);
		classes.add(GeoOfficeOnlineProductResource.class);
		classes.add(GeoOfficeOnlineProductResource2.class);
		classes.add(ItemResource.class);
		classes.add(OsmResource.class);
		classes.add(PrintTemplateResource.class);
		classes.add(TokenEndpoint.class);
		classes.add(UserTocStateResource.class);
		classes.add(WebMapResource.class);
		classes.add(WebsessionResource.class);
		classes.add(WfsResource.class);
		classes.add(WmsResource.class);
		classes.add(WmtsResource.class);
		classes.add(GsonJsonWriter.class);
		// Filters and providers are registered the same way as resources.
		classes.add(OAuthAccessTokenFilter.class);
		classes.add(SwaggerUiRequestFilter.class);
		classes.add(ResourceMembersInjector.class);
		classes.add(UrlEncodingParamConverterProvider.class);
		return classes;
	}

	/**
	 * @return the resources that the application's injector builds (their constructors take services); none
	 *         while the program has no injector
	 */
	@Override
	public Set<Object> getSingletons() {
		final Set<Object> singletons = new HashSet<>();
		// Read on each call; if this runs before the injector is set, the three resources below
		// are left out.
		final Injector injector = ApplicationLifecycle.getInjector();
		if (injector != null) {
			// Instances, not classes: their constructors take services from the injector that the
			// JAX-RS runtime would not supply itself.
			singletons.add(injector.getInstance(JdbcConnectionResource.class));
			singletons.add(injector.getInstance(JdbcTablesResource.class));
			singletons.add(injector.getInstance(JwksEndpoint.class));
		}
		return singletons;
	}
}
