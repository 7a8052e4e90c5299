/*
 * Caches one HttpSolrServer per SolrUrl and builds each one on demand from the FtsSettings address
 * and the application's proxy settings. All servers share one HttpClient, created lazily under its
 * own lock, so the connection limits and timeouts apply across all of them. getServer and
 * resetServers synchronize on serverLock. resetServers drops the cache and the shared client, then
 * eagerly rebuilds the core, root and web admin servers. createServer returns null when no address
 * is configured or the proxy host cannot be built. That null is cached, and since HashMap.get
 * returns null for it, the next getServer call for that key tries again.
 */
package com.tormerel.functions.impl.fts.solr;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.proxy.ProxySettings;
import com.tormerel.functions.impl.fts.config.FtsSettings;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.solr.client.solrj.impl.BinaryRequestWriter;
import org.apache.solr.client.solrj.impl.HttpSolrServer;

public class SolrServerRegistry {

    public static final HashMap<SolrUrl, HttpSolrServer> serverCache = new HashMap<SolrUrl, HttpSolrServer>();

    /**
     * Built once, with whatever proxy argument the first creation passes. Later calls reuse this
     * client even when their proxy argument differs.
     */
    private static HttpClient sharedHttpClient;

    private static final Object serverLock = new Object();

    private static final Object clientLock = new Object();

    private SolrServerRegistry() {
    }

    public static void resetServers() {
        synchronized (serverLock) {
            serverCache.clear();
            // Clearing the client before the rebuild makes the servers below pick up the current
            // HTTP settings and proxy.
            sharedHttpClient = null;
            getServer(SolrUrl.CORE_URL);
            getServer(SolrUrl.ROOT_URL);
            getServer(SolrUrl.WEB_ADMIN_URL);
        }
    }

    public static HttpSolrServer getServer(final SolrUrl theServerUrl) {
        synchronized (serverLock) {
            HttpSolrServer theSolrServer = serverCache.get(theServerUrl);
            // Creation runs while serverLock is held, so concurrent callers for any URL wait
            // instead of building duplicate servers.
            if (theSolrServer == null) {
                theSolrServer = createServer(theServerUrl);
                serverCache.put(theServerUrl, theSolrServer);
            }
            return theSolrServer;
        }
    }

    private static HttpSolrServer createServer(final SolrUrl theServerUrl) {
        try (TimedAction theAction = new TimedAction("Creating HTTP Solr Server", Logs.FTS_INDEX)) {
            final String serverAddress = FtsSettings.getUrl(theServerUrl);
            // A blank or missing address means no server: null is returned, and a note goes to the
            // action and the debug log.
            if (StringUtils.isBlank(serverAddress)) {
                final String warnInfo = "HttpSolrServer (" + theServerUrl.name() + ") not created, because there is no URL to FTS-Index configured.";
                theAction.record(warnInfo);
                Logs.NET.debug(warnInfo);
                return null;
            }
            theAction.record("Creating the HttpSolrServer (" + theServerUrl.name() + ") for accessing the FTS-Index (" + serverAddress + ")");

            final ProxySettings theProxySettings = ApplicationContext2.getInstance().getProxyManager().getProxy();
            boolean useProxy = Boolean.FALSE;
            // The proxy is used only when one is configured and its rules do not exclude this
            // address.
            if (theProxySettings != null && theProxySettings.hasProxy()) {
                theAction.record("proxy server configured: " + theProxySettings.toString());
                if (theProxySettings.isAllowed(serverAddress)) {
                    useProxy = Boolean.TRUE;
                    theAction.record("address is not excluded from proxy server, proxy will be used for this request");
                } else {
                    theAction.record("address is excluded from proxy server, proxy will not be used for this request");
                }
            }

            final HttpSolrServer result;
            if (useProxy) {
                result = createProxiedServer(theAction, serverAddress, theProxySettings);
            } else {
                result = createDirectServer(theAction, serverAddress);
            }
            if (result != null) {
                // The binary request writer makes SolrJ send updates in its javabin format instead
                // of XML.
                result.setRequestWriter(new BinaryRequestWriter());
            }

            return result;
        }
    }

    private static HttpSolrServer createDirectServer(final TimedAction theAction, final String theServerAddress) {
        theAction.record("HttpSolrServer created without proxy");
        return new HttpSolrServer(theServerAddress, getSharedHttpClient(theAction, null));
    }

    private static HttpClient getSharedHttpClient(final TimedAction theAction, final HttpHost httpProxy) {
        // Double-checked creation: the outer test skips locking once the client exists, and the
        // inner test stops two threads that both saw null from building two clients.
        if (sharedHttpClient == null) {
            synchronized (clientLock) {
                if (sharedHttpClient == null) {
                    // A null httpProxy gives a client without a proxy route planner.
                    final HttpClientFactory theSolrHttpClientBuilder = new HttpClientFactory(httpProxy, FtsSettings.createHttpClientSettings());
                    if (theAction.isEnabled()) {
                        theAction.record("Using (the same for all Solr servers) HTTP client with settings: " + theSolrHttpClientBuilder.toString());
                    }
                    sharedHttpClient = theSolrHttpClientBuilder.build();
                }
            }
        }
        return sharedHttpClient;
    }

    private static HttpSolrServer createProxiedServer(final TimedAction theAction, final String theServerAddress, final ProxySettings theProxySettings) {
        if (theProxySettings == null) {
            return null;
        }
        final String hostname = theProxySettings.getConfig().getAddress();
        final int port = theProxySettings.getConfig().getPort();
        try {
            final HttpHost httpHost = new HttpHost(hostname, port);
            theAction.record("HttpSolrServer created with proxy: host=" + hostname + ", port=" + port);
            // The proxy host reaches the HTTP client only if this call is the one that creates the
            // shared client.
            return new HttpSolrServer(theServerAddress, getSharedHttpClient(theAction, httpHost));
        } catch (final Exception e) {
            // a broken proxy configuration leads to no server instead of an exception
            final String warnInfo = "Impossible to create proxy host:" + hostname + ", port:" + port;
            theAction.record(warnInfo);
            Logs.NET.info(warnInfo);
        }

        return null;
    }

}
