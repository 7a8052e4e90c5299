/*
 * Reads the network analysis server's root description and keeps the version it reports as this
 * operation's VersionLabeled label. A CommNaServer is created lazily from the routing service URL
 * and the current token and reused until resetCachedResult drops it, after which the next use
 * builds a new one. getLabel returns null until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.routing.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommNaServer;
import com.tormerel.comm.beans.netw.Type_Response_Naserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.routing.RoutingServiceContext;
import com.tormerel.util.version.VersionNumberMisc;

public class NetworkServiceInfo extends AuthRestOperation implements VersionLabeled {

    private CommNaServer server;
    /**
     * Written only by parseResponse.
     */
    private String currentVersion;

    /**
     * Creates an NA network server request.
     *
     * @param parser The network service the request is made for.
     */
    public NetworkServiceInfo(RestrictionResultParser parser) {
        super(parser);
    }

    @Override
    protected void resetCachedResult() {
        this.server = null;
    } // resetCacheResults()


    protected CommNaServer getNaServer() {
        if (this.server == null) {
            // getService() must be a RoutingServiceContext or the cast throws ClassCastException;
            // the token is read at creation, so a changed token takes effect only after
            // resetCachedResult.
            this.server = new CommNaServer(RestContext.getInstance(), ((RoutingServiceContext) getService()).getServiceUrl(), getTokenParam());
        } // if no object

        return this.server;
    } // getNaServer()

    @Override
    protected void parseResponse() {
        final Type_Response_Naserver naServerResponse = getNaServer().getResponseREST();
        this.currentVersion = naServerResponse.getCurrentVersion();
        // A null or void version becomes the text of VersionNumberMisc.UNKNOWN, so after parsing
        // the label is never empty.
        if (Objects.isVoid(this.currentVersion)) {
            this.currentVersion = VersionNumberMisc.UNKNOWN.toString();
        } // safety if no currentVersion property is found
        naServerResponse.getRouteLayers();
    } // parseResponseResult()

    //============================================================================
    // Implementation of VersionLabeled

    @Override
    public String getLabel() {
        return this.currentVersion;
    } // getLabel()

    //================================================================
    // Implementation

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.InitNetworkService;
    } // getOperationType()

    @Override
    protected ACommREST createRest() {
        // Same lazily created object that getNaServer returns.
        return (ACommREST) getNaServer();
    } // createRest()

} // class NetworkServiceInfo
