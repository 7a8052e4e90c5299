/*
 * Decides whether routing is usable for a project. A missing network analysis config, a missing
 * service list, or no service entry with a route element marks the result not configured while
 * leaving it valid. Only a configured route whose network service cannot be resolved adds a reason
 * and so invalidates the result. The project's geolocator is then probed, but its presence or
 * failure only affects logging, never the result.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.search.geolocator.Geolocator;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.NetworkTool;

public class NetworkAnalysisToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        // Only the ROUTING network tool is covered by this checker.
        return new NetworkTool[]{NetworkTool.ROUTING};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject authorizedProject ) {
        ToolCheckResult result = new ToolCheckResult();

        // markNotConfigured leaves valid true and adds no reason, so callers must test
        // isConfigured separately from isValid.
        NETWORK_ANALYSIS_Config na = authorizedProject.getProject().getParameter( NETWORK_ANALYSIS_Config.class );
        if ( na == null ) {
            result.markNotConfigured();
            return result;
        }

        if ( null == na.getAGS_REST_NETWORKSERVICES() ) {
            result.markNotConfigured();
            return result;
        }

        // check for routing analysis configuration
        boolean found = false;
        boolean hasOtherNetworkAnalysisConfig = false;
        // The loop stops at the first entry with a route element. Entries before it may set the
        // other-analysis flag; for example, [closest facility, route] sets the flag on the first
        // entry, then finds the route and breaks.
        for ( final AGS_REST_NETWORKSERVICE_Config c : na.getAGS_REST_NETWORKSERVICES().getAGS_REST_NETWORKSERVICES() ) {
            // Only the route element enables routing; the other analysis types are tracked solely
            // to decide whether to log below.
            if ( null != c.getNETWORK_ANALYSIS_ROUTE() ) {
                found = true;
                break;
            } else if ( null != c.getNETWORK_ANALYSIS_CLOSEST_FACILITY() ||
                    null != c.getNETWORK_ANALYSIS_LOCATION_ALLOCATION() ||
                    null != c.getNETWORK_ANALYSIS_SERVICE_AREAS() ||
                    null != c.getNETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM() ) {
                hasOtherNetworkAnalysisConfig = true;
            }
        }

        if ( !found ) {
            // The info hint is logged only when no entry configures any analysis type; if other
            // analyses exist, the result is silently marked not configured.
            if ( !hasOtherNetworkAnalysisConfig ) {
                ThrowableUtil.logInfo( Logs.CONFIG, "No network analysis is configured on the configured network service. Maybe the config element \"Analysis: Find best route\" is missing to enable routing?", null );
            }
            result.markNotConfigured();
            return result;
        }

        MapContext ctx = authorizedProject.getProject().getMapServices();
        // Only this unavailable-service case adds a reason, so it is the only path that makes the
        // result invalid.
        if ( ctx.getExtractOperations().getNetworkService() == null ) {
            // This means, there is no network service available.
            result.addReason( "Routing is configured, but the network service is not available" );
            return result;
        }

        // geolocator of the project, if any
        Geolocator geolocator = authorizedProject.getGeolocators().map( GeolocatorManager::filterByIdentifier ).orElse( null );

        if ( geolocator != null ) {
            // Attaching the geolocator to the map context serves as an availability probe; any
            // exception is only logged as a warning and the result stays valid.
            try {
                // check if the geolocator is online
                geolocator.attach( ctx );
            } catch ( Exception ex ) {
                ThrowableUtil.logWarn( Logs.CLIENT, "The geolocator '" + geolocator.getNewGenIdentifier().toString() + "' is not available. Routing will be started without geolocator support.", ex );
            }
        } else {
            // Routing still proceeds without a geolocator; the absence is only logged.
            ThrowableUtil.logWarn( Logs.CLIENT, "There is no geolocator configured. Routing will be started without geolocator support.", null );
        }

        // Reaching here means routing is configured and the network service is available; the
        // result is unchanged by the geolocator outcome.
        return result;
    }
}
