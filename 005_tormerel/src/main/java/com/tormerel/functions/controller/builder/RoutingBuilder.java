/*
 * Builds the routing entry for the client response when the session has the routing tool and the
 * project configures a route. It records whether a geolocator applies and, from the first
 * configured geolocator, whether input suggestions are supported, together with their tooltip,
 * minimum length, timeout and query id. The entry is withheld, with a warning logged, when the
 * current user lacks authorization for the routing service or the network service is still
 * unavailable after one reload attempt. The current user and authorizations come from
 * SessionUserResolver.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.ROUTING_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.Authorizable;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.INPUT_LIST_ADVANCED_GEOLOCATOR_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.geocoding.locator.GeolocatorRef;
import com.tormerel.functions.geoserver.geocoding.locator.source.GeolocatorDataSource;
import com.tormerel.functions.geoserver.service.NetworkService;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.tool.ToolType;

public class RoutingBuilder extends AbstractClientController<ROUTING_Client> {

    public RoutingBuilder(ControllerContext context) {
        super(context);
    }

    public ROUTING_Client buildRouting() {
        beginBuild();
        try {
            getContext().getResponse().setROUTING(createRouting());
        } finally {
            endBuild();
        }
        return null;
    }

    private ROUTING_Client createRouting() {
        // Without the routing tool the method returns before any configuration, authorization or
        // network checks.
        if (!getContext().getClientSession().hasTool(ToolType.ROUTING)) {
            return null;
        }

        ROUTING_Client client = null;
        NETWORK_ANALYSIS_ROUTE_Config routeConfig =
                getContext().getProject().getParameter(NETWORK_ANALYSIS_ROUTE_Config.class);

        // Without a route configuration, client stays null and the geolocator block is skipped.
        if (routeConfig != null) {
            client = new ROUTING_Client();
        }
    
        if (client != null) {
            // The geolocator is found by mapping the session's full extent through
            // GeolocatorManager.filterByIdentifier. An empty full extent or a null mapping result
            // means there is no geolocator.
            GeolocatorRef geolocator = getContext().getClientSession()
                    .getFullExtent()
                    .map(GeolocatorManager::filterByIdentifier)
                    .orElse(null);
            if (geolocator != null) {
                client.setHas_Geolocator(true);
                GEOLOCATOR_Config[] geolocators = GroupProjectSession.requireGroupProject().getProject().
                        getParameters(GEOLOCATOR_Config.class);
                // Only the first GEOLOCATOR_Config is read. A null or empty array, or a first
                // entry without a geolocator service, turns suggestions off.
                if (geolocators != null && geolocators.length > 0) {
                    if (geolocators[0].getGEOLOCATOR_SERVICE() != null) {
                        // Extra geolocators are tolerated, but they are logged as a configuration
                        // warning.
                        if (geolocators.length > 1) {
                            ThrowableUtil.logWarning(Logs.CONFIG,
                                    "More than one Geolocator found. The first of the configured "
                                            + "Geolocators is used.",
                                    null);
                        }
                        INPUT_LIST_ADVANCED_GEOLOCATOR_Config inputListAdvGeolocConfig = geolocators[0].
                                getGEOLOCATOR_SERVICE().getINPUT_LIST_ADVANCED_GEOLOCATOR();
                        // Suggestions need the advanced input list settings. The tooltip is set
                        // only when it is configured, while minimum length and timeout are copied
                        // as they are.
                        if (inputListAdvGeolocConfig != null) {
                            client.setSupport_Geolocator_Suggestions(true);
                            if (inputListAdvGeolocConfig.getInput_List_Advanced_Tooltip() != null) {
                                client.setSuggestions_Tooltip(CaptionTextUtil.resolveText(
                                        inputListAdvGeolocConfig.getInput_List_Advanced_Tooltip()));
                            }
                            client.setSuggestions_Min_Length(inputListAdvGeolocConfig.getStart_Min_Length());
                            client.setSuggestions_Search_Timeout(inputListAdvGeolocConfig.getStart_Search_Timeout());
                            // Takes the first authorized UserQuery backed by a
                            // GeolocatorDataSource and stops there. If none matches, the query id
                            // stays unset.
                            for (UserQuery query : SessionUserResolver.getAuthorizations().findAll(UserQuery.class,
                                    EAuthorizableAction.ANY)) {
                                if (query.getDataSource() instanceof GeolocatorDataSource) {
                                    // Expects the query's first stored query to be a
                                    // UserStoredQuery and, at the second call, its first condition
                                    // to be a Syn_Equals referring to a SEARCHFIELD_Config; other
                                    // shapes throw a ClassCastException. The second call runs
                                    // last, so the client keeps the search field id as a string.
                                    client.setSuggestions_Query_Id(
                                            ((UserStoredQuery) query.getStoredQueries().get(0)).getDefinition().getId());
                                    client.setSuggestions_Query_Id(
                                            ((SEARCHFIELD_Config) ((Syn_Equals) ((UserStoredQuery) query.getStoredQueries().get(0)).
                                                    getDefinition().getConditions().get(0)).getRef_Searchfield())
                                                    .getId_Searchfield().toString());
                                    break;
                                }
                            }
                        } else {
                            client.setSupport_Geolocator_Suggestions(false);
                        }
                    } else {
                        client.setSupport_Geolocator_Suggestions(false);
                    }
                } else {
                    client.setSupport_Geolocator_Suggestions(false);
                }
            } else {
                client.setHas_Geolocator(false);
                client.setSupport_Geolocator_Suggestions(false);
            }
        }
        
        // These checks also run when no client was built above, and in that case the method ends
        // with null whatever they find.
        MapContext ctx = MapContext.getCurrent();
        NetworkService networkSvc = ctx.getNetworkAnalysis().getNetworkService();
        // Authorization is checked against the routing service. The warning shows the current
        // user's identifier, or null when there is no user.
        if (!isUserAuthorized(ctx.getRoutingService())) {
            ThrowableUtil.logWarning(Logs.USERMANAGEMENT, "Routing is configured, but "
                    + "current user ('" + (SessionUserResolver.getCurrentUser() == null ? null
                            : SessionUserResolver.getCurrentUser().getIdentifier())
                    + "') is not allowed to use the network service '" + networkSvc.getIdentifier() + "'", null);
            return null;
        }

        // One reload is attempted for an unavailable network service. A failure is only logged,
        // and the state is read again below.
        if (!networkSvc.getState().isAvailable()) {
            try {
                networkSvc.reload();
            } catch (Exception t) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "reloading the network service failed: " +
                        t.getMessage(), null);
            }
        }
        
        // If the service is still unavailable after the reload attempt, there is no routing entry.
        if (!networkSvc.getState().isAvailable()) {
            ThrowableUtil.logWarning(Logs.GEOSERVER, "the Network Service ('" + networkSvc.getIdentifier() 
                    + "') is not available", null);
            return null;
        }

        return client;
    }

    private static boolean isUserAuthorized(ServiceConfig<?> svc) {
        // Without a current user nobody is authorized.
        if (SessionUserResolver.getCurrentUser() == null)
            return false;

        // Looks up all authorizables of the service's own runtime class for any action, and grants
        // access only when one of them equals the service.
        for (Authorizable auth : SessionUserResolver.getAuthorizations().findAll(svc.getClass(), EAuthorizableAction.ANY)) {
            if (auth.equals(svc)) return true;
        }
        return false;
    }

    @Override
    public AGui5Bean build() {
        return buildRouting();
    }

}
