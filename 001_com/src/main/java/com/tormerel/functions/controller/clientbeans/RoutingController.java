/*
 * Builds the routing settings for the client and stores them in the current user message. They
 * exist only when routing is permitted and a route configuration is present; geolocator suggestion
 * options come from the first enabled geolocator configuration. The current user must then be
 * allowed to use the network service, and that service must be available, with one start attempt
 * if it is not; any failed check stores null.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.ROUTING_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.INPUT_LIST_ADVANCED_GEOLOCATOR_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.response.NetworkService;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.tool.ExtraFunctionality;
import com.tormerel.functions.impl.userqueries.UserQuery;

/**
 * Controller that supports an instance of {@link ROUTING_Client}
 * 
 */
public class RoutingController extends BaseHandler<ROUTING_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public RoutingController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link ROUTING_Client}.
	 * @return Always <code>null</code>.
	 */
	public ROUTING_Client updateRouting() {
		logStart();
		try {
			// The built value, null included, replaces the message's routing entry, so a denied or
			// unavailable routing clears it; logEnd runs even if building throws.
			getContext().resolveUserMessage().setROUTING(buildRouting());
		} finally {
			logEnd();
		}
		return null;
	}
	
	private ROUTING_Client buildRouting() {
		// Without the routing permission nothing else is checked, and the network service is not
		// touched.
		if (!getContext().getAuthorization().isFunctionalityPermitted(ExtraFunctionality.ROUTING)) {
			return null;
		}
			
		ROUTING_Client response = null;
		NETWORK_ANALYSIS_ROUTE_Config config = getContext().getProject().getConfig(NETWORK_ANALYSIS_ROUTE_Config.class);
		// With no route configuration the response stays null, but the network checks below still
		// run and may log warnings.
		if (config != null) {
			response = new ROUTING_Client();
			
			if (response != null) {
				// Has_Geolocator follows the default geolocator lookup; suggestion support also
				// needs an enabled geolocator config with a service and an advanced input list,
				// and every shortfall sets it to false.
				if (getContext().getAuthorization().findDefaultGeolocator() != null) {
					response.setHas_Geolocator(true);
					GEOLOCATOR_Config[] geolConfigs = getContext().getProject().getEnabledParameters(GEOLOCATOR_Config.class);
					if ((geolConfigs != null) && (geolConfigs.length > 0)) { // if there is a geolocator
						if (geolConfigs[0].getGEOLOCATOR_SERVICE() != null) {
							// Only the first enabled geolocator configuration is read; extra ones
							// just produce a config warning.
							if (geolConfigs.length > 1) {
								ThrowableUtil.logWarning(Logs.CONFIG, "More than one Geolocator found. The first of the configured Geolocators is used.", null);
							}
							INPUT_LIST_ADVANCED_GEOLOCATOR_Config tipConfig = geolConfigs[0].getGEOLOCATOR_SERVICE().getINPUT_LIST_ADVANCED_GEOLOCATOR();
							if (tipConfig != null) {
								response.setSupport_Geolocator_Suggestions(true);
								if (tipConfig.getInput_List_Advanced_Tooltip() != null) {
									response.setSuggestions_Tooltip(TextUtil2.resolveName(tipConfig.getInput_List_Advanced_Tooltip()));
								}
								response.setSuggestions_Min_Length(tipConfig.getStart_Min_Length());
								response.setSuggestions_Search_Timeout(tipConfig.getStart_Search_Timeout());
								
								// The first accessible user query whose base query is a geolocator
								// feature query supplies the suggestion query id, read from its
								// first enabled stored query and that query's first condition; if
								// none matches, the id is left unset.
								for (UserQuery current : SessionUserResolver.getCurrentUser().getAllowed(UserQuery.class, EAuthorizableAction.ANY)) {
									if (current.getBaseQuery() instanceof GeolocatorFeatureQuery) {
										response.setSuggestions_Query_Id(current.getEnabledStoredQueries().get(0).getStoredQuery().getId_Storedquery().toString());
										response.setSuggestions_Query_Id(((SEARCHFIELD_Config) ((Syn_Equals) current.getEnabledStoredQueries().get(0).getStoredQuery().getConditions().get(0)).getRef_Searchfield()).getId_Searchfield().toString());
										break;
									}
								}
							} else {
								response.setSupport_Geolocator_Suggestions(false);
							}
						} else {
							response.setSupport_Geolocator_Suggestions(false);
						}
					} else {
						response.setSupport_Geolocator_Suggestions(false);
					}
				} else {
					response.setHas_Geolocator(false);
					response.setSupport_Geolocator_Suggestions(false);
				}
			}
		}
		
		// check network service availability and permission for current user
		MapServiceContext<?> service = MapServiceContext.getCurrent();
		// The tool resolved from the raster service is the one started and checked for
		// availability below, and its identifier appears in the warnings.
		NetworkService networkService = service.getRasterService().resolveTool();
		if (!isUserAllowed(service.getNetworkService())) {
			// routing configured, but network service not allowed to current user
			ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "Routing is configured, but current user ('" + (SessionUserResolver.getCurrentUser() == null ? null : SessionUserResolver.getCurrentUser().getIdentifier()) + "') is not allowed to use the network service '" + networkService.getIdentifier() + "'", null);
			return null;
		}
		if (!networkService.getRequestBuilder().isAvailable()) {
			// A failed start is only logged; the availability check that follows decides the
			// outcome.
			try {
				networkService.start();
			} catch (Exception ex) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "reloading the network service failed: " + ex.getMessage(), null);
			}
		}

		if (!networkService.getRequestBuilder().isAvailable()) {
			// network service still not available
			ThrowableUtil.logWarning(Logs.GEOSERVER, "the Network Service ('" + networkService.getIdentifier() + "') is not available", null);
			return null;
		}

		return response;
	}
	
	/**
	 * True only when a current user exists and one of the contexts that user may use with any
	 * action, fetched by the service's runtime class, equals the given service.
	 */
	private static boolean isUserAllowed(ServiceDefinition<?> service) {

		if (SessionUserResolver.getCurrentUser() == null) {
			return false;
		}

		for (AuthorizationContext current : SessionUserResolver.getCurrentUser().getAllowed(service.getClass(), EAuthorizableAction.ANY)) {
			if (current.equals(service)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public AGui5Bean createResponse() {
		return updateRouting();
	}
}
