/*
 * A Guice servlet module that wires interfaces to implementation classes for the rest of the
 * program. configureServlets splits the work into six groups and calls them in turn. Each group
 * only declares bindings, so their order does not matter to Guice, but a key bound twice in any
 * group makes injector creation fail. Linked bindings hand out a fresh implementation per
 * injection unless the implementation class declares a scope. The two ErrorResponder bindings
 * instead each share one prebuilt instance.
 */
package com.tormerel.core.controller;

import com.google.inject.servlet.ServletModule;
import com.tormerel.core.client.resolver.ClientAvailability;
import com.tormerel.core.client.resolver.ClientPredicateProvider;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.factory.ClientFactory;
import com.tormerel.factory.ClientFactoryImpl;
import com.tormerel.functions.geoserver.agsrest.ServiceLocator;
import com.tormerel.functions.geoserver.agsrest.UrlServiceLocator;
import com.tormerel.functions.geoserver.agsrest.admin.AdminDirectoryLocator;
import com.tormerel.functions.geoserver.agsrest.admin.AdminDirectoryProvider;
import com.tormerel.functions.impl.editing.data.editor.DefaultEditorFactory;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.k5.K5ServiceFactory;
import com.tormerel.functions.impl.k5.SelectionMode;
import com.tormerel.functions.impl.k5.extension.ExtensionService;
import com.tormerel.functions.impl.k5.extension.ExtensionServiceImpl;
import com.tormerel.functions.impl.k5.module.core.CoreService;
import com.tormerel.functions.impl.k5.module.core.CoreServiceImpl;
import com.tormerel.functions.impl.k5.module.feature.FeatureService;
import com.tormerel.functions.impl.k5.module.feature.impl.FeatureServiceImpl;
import com.tormerel.functions.impl.k5.module.layer.LayerService;
import com.tormerel.functions.impl.k5.module.layer.impl.LayerServiceImpl;
import com.tormerel.functions.impl.toc.entries.NodeBuilder;
import com.tormerel.functions.impl.toc.entries.NodeFactory;
import com.tormerel.functions.impl.toc.project.ProjectTocFactory;
import com.tormerel.functions.impl.toc.project.ProjectTocFactoryImpl;
import com.tormerel.functions.impl.toc.user.BasemapLookup;
import com.tormerel.functions.impl.toc.user.SessionTocProvider;
import com.tormerel.functions.impl.toc.user.UserTocSessionFactory;
import com.tormerel.functions.impl.toc.user.TocNodeConverter;
import com.tormerel.functions.impl.toc.user.UserTocActionHandler;
import com.tormerel.functions.impl.toc.user.UserTocBasemapLookup;
import com.tormerel.functions.impl.toc.user.UserTocBuilder;
import com.tormerel.functions.impl.toc.user.UserTocChangeHandler;
import com.tormerel.functions.impl.toc.user.TibcoTocRenderer;
import com.tormerel.functions.impl.toc.user.UserTocElementVisitor;
import com.tormerel.functions.impl.toc.user.UserTocFactory;
import com.tormerel.functions.impl.toc.user.UserTocManager;
import com.tormerel.functions.impl.toc.user.UserTocNodeController;
import com.tormerel.functions.impl.toc.user.UserTocNodeCreator;
import com.tormerel.functions.impl.toc.user.UserTocNodeVisitor;
import com.tormerel.functions.impl.toc.user.UserTocServiceManager;
import com.tormerel.functions.impl.toc.user.UserTocStateHandler;
import com.tormerel.functions.impl.toc.user.UserTocStateStore;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.jwt.IKeyProvider;
import com.tormerel.rest.aaa.jwt.JwtProvider;
import com.tormerel.rest.aaa.jwt.RsaKeyProvider;
import com.tormerel.rest.api.analysis.spatial.nearest.INearestFeaturesService;
import com.tormerel.rest.api.analysis.spatial.nearest.NearestFeaturesService;
import com.tormerel.rest.api.flexjs.FlexJsRestServiceRegistryImpl;
import com.tormerel.rest.api.flexjs.IFlexJsRestServiceRegistry;
import com.tormerel.rest.api.flexjs.esri.configuration.EsriResourceProxyConfig;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyConfig;
import com.tormerel.rest.api.geometry.project.IProjectedGeometryService;
import com.tormerel.rest.api.geometry.project.ProjectedGeometryService;
import com.tormerel.rest.api.geoofficeonline.folder.service.FolderService;
import com.tormerel.rest.api.geoofficeonline.folder.service.FolderServiceImpl;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBevGstService;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBevGstServiceImpl;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBmjEzService;
import com.tormerel.rest.api.geoofficeonline.product.service.GeoOfficeOnlineBmjEzServiceImpl;
import com.tormerel.rest.api.session.IWebsessionRestService;
import com.tormerel.rest.api.session.WebsessionRestService;
import com.tormerel.rest.api.terrain.elevation.profile.ElevationProfileService;
import com.tormerel.rest.api.terrain.elevation.profile.IElevationProfileService;
import com.tormerel.rest.api.terrain.point.ITerrainPointService;
import com.tormerel.rest.api.terrain.point.TerrainPointService;
import com.tormerel.rest.api.webauthor.agol.item.service.ItemService;
import com.tormerel.rest.api.webauthor.agol.item.service.ItemServiceImpl;
import com.tormerel.rest.api.webauthor.printing.service.IPrintTemplateRestService;
import com.tormerel.rest.api.webauthor.printing.service.PrintTemplateRestService;
import com.tormerel.rest.api.webauthor.services.arcgis.service.ArcGisRestService;
import com.tormerel.rest.api.webauthor.services.arcgis.service.IArcGisRestService;
import com.tormerel.rest.api.webauthor.services.bing.service.BingRestService;
import com.tormerel.rest.api.webauthor.services.bing.service.IBingRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.IWfsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.WfsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wms.service.IWmsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wms.service.WmsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wmts.service.IWmtsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wmts.service.WmtsRestService;
import com.tormerel.rest.api.webauthor.services.osm.service.IOsmRestService;
import com.tormerel.rest.api.webauthor.services.osm.service.OsmRestService;
import com.tormerel.rest.filter.aaa.nonce.INonceCacheProvider;
import com.tormerel.rest.filter.aaa.nonce.NonceCacheProvider;
import com.tormerel.rest.response.ErrorResponder;

public class ServiceBindings extends ServletModule {
	@Override
	protected void configureServlets() {
		bindCoreServices();
		bindTocServices();
		bindK5Services();
		bindGeoserverServices();
		bindRestServices();
		bindEditingServices();
	}

	private void bindCoreServices() {
		// Each to(...) target needs a constructor Guice can use, either one marked for injection
		// or a no-argument one. Guice checks this when the injector is created, not at first use.
		bind(ClientFactory.class).to(ClientFactoryImpl.class);
		bind(IEsriResourceProxyConfig.class).to(EsriResourceProxyConfig.class);
	}

	/**
	 * Binds the REST-side interfaces. Apart from the two ErrorResponder keys, all of them are
	 * linked bindings.
	 */
	private void bindRestServices() {
		bind(IFlexJsRestServiceRegistry.class).to(FlexJsRestServiceRegistryImpl.class);
		bind(ITerrainPointService.class).to(TerrainPointService.class);
		bind(IElevationProfileService.class).to(ElevationProfileService.class);
		bind(INearestFeaturesService.class).to(NearestFeaturesService.class);
		bind(IProjectedGeometryService.class).to(ProjectedGeometryService.class);
		// ErrorResponder is bound twice under different annotations, which makes two separate
		// keys. An injection point must carry ErrorHandlerAnnotation or ResponseBinding to pick
		// one. Each annotation always yields the same instance, created here while the module is
		// configured.
		bind(ErrorResponder.class).annotatedWith(ErrorHandlerAnnotation.class).toInstance(ErrorResponder.withErrorStatus());
		bind(ErrorResponder.class).annotatedWith(ResponseBinding.class).toInstance(ErrorResponder.withErrorInBody());
		// Changing an implementation in this list swaps it for every class that injects the
		// interface, without touching those classes.
		bind(IJwtProvider.class).to(JwtProvider.class);
		bind(IKeyProvider.class).to(RsaKeyProvider.class);
		// This is an unscoped linked binding, so unless NonceCacheProvider carries a scope
		// annotation, each injection point gets its own instance.
		bind(INonceCacheProvider.class).to(NonceCacheProvider.class);
		bind(IOsmRestService.class).to(OsmRestService.class);
		bind(IWfsRestService.class).to(WfsRestService.class);
		bind(IWmsRestService.class).to(WmsRestService.class);
		bind(IWmtsRestService.class).to(WmtsRestService.class);
		bind(IWebsessionRestService.class).to(WebsessionRestService.class);
		bind(IArcGisRestService.class).to(ArcGisRestService.class);
		bind(IBingRestService.class).to(BingRestService.class);
		bind(IPrintTemplateRestService.class).to(PrintTemplateRestService.class);
		bind(ItemService.class).to(ItemServiceImpl.class);
		bind(FolderService.class).to(FolderServiceImpl.class);
		bind(GeoOfficeOnlineBevGstService.class).to(GeoOfficeOnlineBevGstServiceImpl.class);
		bind(GeoOfficeOnlineBmjEzService.class).to(GeoOfficeOnlineBmjEzServiceImpl.class);
	}
	
	/**
	 * Binds the toc interfaces, user-side and project-side, to their implementations, with exactly
	 * one binding per interface.
	 */
	private void bindTocServices() {
		bind(UserTocSessionFactory.class).to(SessionTocProvider.class);
		bind(UserTocBasemapLookup.class).to(BasemapLookup.class);
		bind(UserTocChangeHandler.class).to(UserTocBuilder.class);
		bind(UserTocStateStore.class).to(UserTocStateHandler.class);
		bind(UserTocActionHandler.class).to(UserTocNodeController.class);
		bind(UserTocServiceManager.class).to(UserTocManager.class);
		bind(UserTocNodeCreator.class).to(UserTocFactory.class);
		bind(ProjectTocFactory.class).to(ProjectTocFactoryImpl.class);
		bind(NodeFactory.class).to(NodeBuilder.class);
		bind(UserTocElementVisitor.class).to(TibcoTocRenderer.class);
		bind(UserTocNodeVisitor.class).to(TocNodeConverter.class);
	}
	
	/**
	 * Binds the k5 module interfaces. bind(...).to(...) requires each target to implement or
	 * extend its key type, SelectionMode included, or the module does not compile.
	 */
	private void bindK5Services() {
		bind(K5ServiceFactory.class).to(SelectionMode.class);
		bind(CoreService.class).to(CoreServiceImpl.class);
		bind(LayerService.class).to(LayerServiceImpl.class);
		bind(FeatureService.class).to(FeatureServiceImpl.class);
		bind(ExtensionService.class).to(ExtensionServiceImpl.class);
	}
	
	/**
	 * A group holding a single binding; Guice treats it the same whichever group it sits in.
	 */
	private void bindGeoserverServices() {
		bind(AdminDirectoryLocator.class).to(AdminDirectoryProvider.class);
	}
	
	/**
	 * ServiceLocator resolves to UrlServiceLocator at every injection point in the program, not
	 * only in editing code.
	 */
	private void bindEditingServices() {
		bind(ClientPredicateProvider.class).to(ClientAvailability.class);
		bind(EditorFactory.class).to(DefaultEditorFactory.class);
		bind(ServiceLocator.class).to(UrlServiceLocator.class);
	}
}
