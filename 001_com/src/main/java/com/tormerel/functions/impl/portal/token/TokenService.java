package com.tormerel.functions.impl.portal.token;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;
import com.tormerel.functions.geoserver.agsrest.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.geoserver.agsrest.token.provider.CommTokenProvider;
import com.tormerel.functions.impl.portal.PortalUrl;

/**
 * Service class to request an arcgis token for a given url and user credentials.
 */
public class TokenService {

    /**
     * Appended to the portal base url to reach the token endpoint.
     */
    private static final String TOKEN_PATH = "sharing/rest/generateToken";

    /**
     * Constructor.
     */
    private TokenService() {
    }

    /**
     * Generates an arcgis token for the given portal url and credentials.
     *
     * @param portalUrl the url to generate the token for
     * @param creds the credentials to be used for generation
     * @return a ExpiringToken having data in case of success
     */
    public static ExpiringToken generateToken(PortalUrl portalUrl, ProvidedUserCredentials creds) {
        ExpiringToken expiringToken;

        // Every failure, including an unsupported url, ends in an empty token instead of an
        // exception.
        try {
            String uri = requestSharingPage(portalUrl.getUrl());

            TokenServer server = new TokenServer(uri);
            TokenEndpoint endpoint = new TokenEndpoint(server);
            CommTokenProvider commTokenProvider = new CommTokenProvider(endpoint, creds.getUsername(),
                    creds.getPassword(), creds.getUserToken());
            commTokenProvider.execute();
            expiringToken = commTokenProvider.processResponse();
        } catch (Exception e) {
            // Only the exception text is logged, without the stack trace.
            Logs.AUTHORIZATION.warn(e.toString());
            expiringToken = TokenUtil.createEmptyToken();
        }

        return expiringToken;
    }

    /**
     * Builds the https token url of an arcgis portal.
     *
     * @param url the base url of the arcgis portal
     * @return token url
     */
    private static String requestSharingPage(String url) {
        Url tokenUrl = UrlFactory.INSTANCE.parseUrl(url);
        // The path is appended before the scheme is switched, so the https url keeps it.
        tokenUrl.appendPath(TOKEN_PATH, true);
        if (tokenUrl instanceof HttpUrl) {
            ((HttpUrl) tokenUrl).toHttps();
            return tokenUrl.getUrl();
        }
        // Urls that do not parse to an http type are refused.
        throw UncheckedException.ns("Only http or https portal urls are supported!");
    }
}
