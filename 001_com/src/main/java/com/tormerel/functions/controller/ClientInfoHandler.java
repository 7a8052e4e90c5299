/*
 * Collects diagnostic key and value pairs about the server build, session, user, locale, current
 * map and every displayed map service, and returns them to the client as pair records.
 * getClientInfo adds the general pairs, then calls addMapServiceInfo for each cached and each
 * dynamic map document, which adds indented detail lines. All pairs go into the infoEntries field,
 * which this class appends to and never clears, so the output holds every pair added to this
 * instance in call order.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CLIENT_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CLIENT_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.request.GetMapRequest;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.util.ArrayList;

public class ClientInfoHandler extends AbstractRequestHandler implements UserTocServiceAccess {
	
	private static final long serialVersionUID = 142783555464154121L;

	/**
	 * Prefix that marks the detail lines of a map service so they read as belonging to the service
	 * line above them.
	 */
	private static final String INDENT = "  ";

	/**
	 * Pairs of key and value in the order they are added; GuiResultsBuilder turns them into the
	 * client records.
	 */
	private final ArrayList<String[]> infoEntries = new ArrayList<>();

	public void getClientInfo(GET_CLIENT_INFO_Client request, RES_Client result) {
		CLIENT_INFO_Client clientInfo = new CLIENT_INFO_Client();

		this.addInfo("WebOffice Server version", ProductClient.WEBOFFICE.getVersionNumber());
		this.addInfo("WebOffice Server build", ProductClient.WEBOFFICE.getVersionText());
		this.addInfo("WebOffice Flex build", ProductClient.FLEX_CLIENT.getVersionText());
		this.addInfo("Usermanagement build", ProductClient.USERMANAGEMENT.getVersionText());
		this.addInfo("session id (http)", Subsessions.getCurrentSession().getState().getIdentifier());
		this.addInfo("session id (synergis)", Subsessions.getCurrentSession().getContext().getIdentifier());
		
		User user = SessionUserResolver.getCurrentUser();
		// The user and the user group lines are added only when the session has them, so the
		// number of pairs varies between sessions.
		if(user != null) {
			this.addInfo("user name", user.toFormattedName());
		}
		UserGroup userGroup = UserGroup.getInstanceFromSession();
		if(userGroup != null)  {
			this.addInfo("user group", String.valueOf(userGroup.getIdentifier()));
		}
		this.addInfo("EGui language", Language.forGui(Subsessions.getCurrentSession(), null).toString());
		this.addInfo("client locale", SupportedLocale.fromSession().toString());
		
		DisplayManager displayManager = DisplayManager.getInstance();
		final MapExtent mapExtent = displayManager.getCurrentMapContent();
		final Center mapCenter = mapExtent.getCenter2();
		this.addInfo("map center", String.valueOf(mapCenter));
		// The scale is formatted with the number of decimals of precision D6.
		this.addInfo("map scale", String.valueOf(NumberParser.getInstance().format(mapCenter.getScale(), NumberParser.Precision.D6.getDecimals())));
		this.addInfo("map resolution", String.valueOf(mapExtent.getResolution().getDPI()));
		this.addInfo("map unit", String.valueOf(mapExtent.getUnit().getUnitLabel()));
		final int width = mapExtent.getWidth2();
		final int height = mapExtent.getHeight2();
		this.addInfo("map dimensions", width + "/" + height);
		
		// Builds the image request for the user's TOC so that its display type and its cached and
		// dynamic layers can be listed.
		final ServiceCollection serviceCollection = displayManager.createImageRequest(getTocService().getUserToc());
		this.addInfo("display type", serviceCollection.getDisplayTypes().name());
			
		this.addInfo("user agent", Client.getCurrent().getUserAgent());
		
		int mapServiceCount = 0;
		
		// The post-increment numbers the first service #0; the counter is reset before the dynamic
		// loop, so both lists start at #0.
		for (final MapDocument<?> cache : serviceCollection.getSelectableLayers()) {		
			this.addInfo("map service (cached #" + mapServiceCount++ + ")", cache.getService().getServiceName());
			this.addMapServiceInfo(cache);
		}
		mapServiceCount = 0;
		for ( final MapDocument<?> displayMap : serviceCollection.getLayers()) {
			this.addInfo("map service (dynamic #" + mapServiceCount++ + ")", displayMap.getService().getServiceName());
			this.addMapServiceInfo(displayMap);	
		}
		
		clientInfo.setData(GuiResultsBuilder.buildPairRecords(this.infoEntries));

		result.setCLIENT_INFO(clientInfo);
	}

	/**
	 * Adds the service class name and whether it is cached, and for WMS services the GetMap URL
	 * and the visible layers.
	 */
	private void addMapServiceInfo(final MapDocument<?> displayService) {
		final GeoService geoService = ServiceDispatcher.INSTANCE.getService(displayService.getService());
		this.addInfo(INDENT + "type", geoService.getClass().getSimpleName());
		
		if (geoService instanceof QueryableService) {
			QueryableService cacheService = (QueryableService) geoService;
			// Only a QueryableService can report caching; when it is renderable, its cache type is
			// added as a further line.
			this.addInfo(INDENT + "cached", cacheService.isRenderable() ? "yes" : "no");
			if(cacheService.isRenderable()) {
				this.addInfo(INDENT + "cache type", cacheService.getRendering().getCacheType().name());
			}
		} else {
			this.addInfo(INDENT + "cached", "no");
		}

		if (geoService instanceof WmsService) {
			final WmsService wmsService = (WmsService) geoService;
			// A WmsService is taken to be displayed through a WmsMapService; another kind of
			// document here would throw a ClassCastException.
			final WmsMapService wmsMapService = (WmsMapService) displayService;
			final MapExtent mapExtent = DisplayManager.getInstance().getCurrentMapContent();

			// Builds a GetMap request for the current map extent only to show its URL and layer
			// names; it is not sent.
			final GetMapRequest getMapRequest = new GetMapRequest(wmsService, mapExtent, wmsMapService);

			this.addInfo(INDENT + "getmap", getMapRequest.getUrlWorker().getUrl());
			this.addInfo(INDENT + "layers", getMapRequest.getVisibleLayerNames());
		}
	}

	/**
	 * Protected so that subclasses can add their own pairs; each pair is stored as a two-element
	 * array of key and value.
	 */
	protected void addInfo(final String key, final String infoValue) {
		this.infoEntries.add(new String[] { key, infoValue });
	}

	@Override
	public void process(Request request, RES_Client result) {	
		this.getClientInfo((GET_CLIENT_INFO_Client) request, result);
	}
}
