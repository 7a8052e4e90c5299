package com.tormerel.functions.geoserver.agsrest.routing;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.routing.task.NetworkServiceInfo;
import com.tormerel.functions.geoserver.agsrest.routing.task.SolveParameters;
import com.tormerel.functions.geoserver.agsrest.routing.task.SolveTask;
import com.tormerel.functions.geoserver.routing.RoutingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network analysis service (ArcGIS NA server) that routes are solved with. It also reads the
 * messages a solve answers with, to name the stops that could not be located and the restrictions
 * that failed.
 */
public class RestrictionResultParser extends TokenServiceConnection implements RoutingService {

    /**
     * Matches a stop named in an NA message, e.g. <code>Location "Stop 2" in "Stops" is unlocated.</code>
     */
    private static final Pattern STOP_PATTERN = Pattern.compile("Location\\s+\"([^\"]*)\"\\s+in\\s+\"Stops\"", Pattern.CASE_INSENSITIVE);

    /**
     * Matches a restriction named in an NA message, e.g.
     * <code>Restriction attribute "Oneway" ...</code> or <code>... the restriction "Height" ...</code>.
     */
    private static final Pattern RESTRICTION_PATTERN = Pattern.compile("restriction(?:\\s+attribute)?\\s+\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * Rebuilt by each successful initialize and handed out only as an unmodifiable view.
     */
    private final List<CapabilityInfo> capabilities = new ArrayList<>();

    /**
     * Loaded on first use by getNetworkService, since it asks the server for the route layer.
     */
    private RouteConfigValidator routeLayer;

    public RestrictionResultParser(final RoutingServiceContext endpoint) {
        super(endpoint);
    }

    public RoutingServiceContext getEndpoint() {
        // The constructor takes a RoutingServiceContext, which this cast relies on.
        return (RoutingServiceContext) super.getService();
    }

    /**
     * The endpoint of the service; its service name is the route layer that is solved on.
     */
    public RoutingServiceContext getServiceDescriptor() {
        return getEndpoint();
    }

    /**
     * The configured network service this service was made from.
     */
    public NetworkService getHostType() {
        // A RoutingServiceContext is built only from a NetworkService, which this cast relies on.
        return (NetworkService) getEndpoint().getConnection();
    }

    @Override
    public String getIdentifier() {
        return getEndpoint().getIdentifier();
    }

    /**
     * Reads the NA server description (and with it the server version). The server offers routing
     * when it lists the configured route layer; any failure is kept as the init error and marks the
     * service not alive.
     */
    @Override
    public void initialize() {
        try {
            final NetworkServiceInfo info = new NetworkServiceInfo(this);
            info.execute();
            readVersion(info);

            // Cleared only after the description was read. A failed re-initialization keeps the
            // previous capability and route layer, and a successful one forces the route layer to
            // be reloaded.
            capabilities.clear();
            routeLayer = null;
            capabilities.add(new CapabilityInfo(CapabilityType.NETWORK_ANALYSIS_ROUTE, getVersion(), getHostType().getServer2(), Enum_Server.NA_SERVER));

            // A success wipes the error of an earlier failed attempt.
            this.setInitError((UncheckedException) null);
            this.markAvailable();
        } catch (final Exception error) {
            final UncheckedException newError = ThrowableUtil.create("FAILED :: initialize network service (" + this.getEndpoint() + ")", error);
            this.setInitError(newError);
            this.markNotAlive();
            ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize network service (" + this.getEndpoint() + ")", newError);
        }
    }

    @Override
    public List<CapabilityInfo> getLayers() {
        return Collections.unmodifiableList(capabilities);
    }

    /**
     * Sends the solve request of the given stops and settings to the route layer and returns the
     * answer of the server.
     */
    @Override
    public Type_Response_Solve solveRoute(final SolveParameters parameters) {
        // A new task per call, so successive solves share no request state.
        final SolveTask task = new SolveTask(this, parameters);
        task.execute();
        return task.processResponse();
    }

    /**
     * The route layer description; null when the server could not give it (logged).
     */
    @Override
    public RouteConfigValidator getNetworkService() {
        // A failed load is not cached: routeLayer stays null and the next call tries again.
        if (routeLayer == null) {
            try {
                routeLayer = new RouteConfigValidator(this);
            } catch (final Exception error) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: load the route layer of network service (" + this.getEndpoint() + ")", error);
                return null;
            }
        }
        return routeLayer;
    }

    /**
     * The output spatial reference of the route layer.
     */
    public ISpatialReference getSpatialReference() {
        final RouteConfigValidator layer = getNetworkService();
        // Null whenever the route layer could not be loaded.
        return layer != null ? layer.getSpatialReference() : null;
    }

    /**
     * Names the stops the messages of a solve report as not located, separated by ", ", in the
     * order they are first mentioned. When none is named and allIfNoneNamed is set (the whole
     * route failed), every stop is listed by its number (1-based); otherwise null is returned.
     */
    public static String findInvalidStops(final String messages, final List<Feature> stopFeatures, final boolean allIfNoneNamed) {
        // Keeps first-mention order and drops repeats, so "Stop 2" named twice is listed once.
        final Set<String> stops = new LinkedHashSet<>();
        if (messages != null) {
            final Matcher matcher = STOP_PATTERN.matcher(messages);
            while (matcher.find()) {
                stops.add(matcher.group(1));
            }
        }
        // The numbering runs only when no stop was named. With three stop features it gives "1, 2,
        // 3"; with none, the result stays null.
        if (stops.isEmpty() && allIfNoneNamed && stopFeatures != null) {
            for (int i = 1; i <= stopFeatures.size(); i++) {
                stops.add(String.valueOf(i));
            }
        }
        return join(stops);
    }

    /**
     * Names the restrictions the messages of a solve report as failed, separated by ", "; null
     * when none is named.
     */
    public static String findFailedRestrictions(final String messages) {
        // Keeps first-mention order and drops repeats, as for the stops.
        final Set<String> restrictions = new LinkedHashSet<>();
        if (messages != null) {
            final Matcher matcher = RESTRICTION_PATTERN.matcher(messages);
            while (matcher.find()) {
                restrictions.add(matcher.group(1));
            }
        }
        return join(restrictions);
    }

    private static String join(final Set<String> values) {
        if (values.isEmpty()) {
            // No names give null, never an empty string.
            return null;
        }
        final StringJoiner joiner = new StringJoiner(", ");
        values.forEach(joiner::add);
        return joiner.toString();
    }
}
