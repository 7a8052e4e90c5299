/*
 * Presents a synthetic HTTP request bound to a given web session, so that server code expecting a
 * request wrapper can run without a servlet request. The values are fixed: servlet path
 * "rest_flexjs", a localhost base URL, a single User-Agent header, the JVM default locale, and the
 * local host's IP address. There is no servlet session wrapper, auth type or client parameter;
 * those calls return null. Only the session timeout can be changed after construction.
 */
package com.tormerel.rest.api.flexjs.session;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.WebSessionAccess;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestEndpointHttpRequest extends HttpRequestWrapperImpl {

    private static final String SERVLET_PATH = "rest_flexjs";

    private static final String BASE_URL = "http://localhost/".concat( SERVLET_PATH ).concat( "/" );

    private static final String USER_AGENT = "WEBOFFICE_RESTFUL_API_FLEXJS";

    private final SessionId websessionId;
    /**
     * Holds -1 until setSessionTimeoutInSeconds is called.
     */
    private int sessionTimeoutInSeconds = -1;

    public RestEndpointHttpRequest( SessionId websessionId ) {
        // No underlying servlet request is wrapped, so each value the code needs is supplied by an
        // override below.
        super( null );
        this.websessionId = websessionId;
    }

    @Override
    public SessionId getWebsessionId() {

        return websessionId;
    }

    @Override
    public WebSessionAccess getOrCreateServletSessionWrapper() {

        return null;
    }

    @Override
    public int getSessionTimeoutInSeconds() {

        return sessionTimeoutInSeconds;
    }

    @Override
    public void setSessionTimeoutInSeconds( int sessionTimeoutInSeconds ) {

        this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
    }

    @Override
    public String getAuthType() {

        return null;
    }

    @Override
    public String getIpAddress() {

        try {
            // Resolves the local machine's address. If that fails, the error is logged and
            // "localhost" is returned.
            return InetAddress.getLocalHost().getHostAddress();
        }
        catch( UnknownHostException e ) {
            Logs.CLIENT.error( "FAILED :: Can not resolve localhost IP address :: using fallback: 'localhost'", e );
        }

        return "localhost";

    }

    @Override
    public String getHeaderValue( IHttpHeader header ) {

        // Only the User-Agent header has a value; every other header reads as null.
        return header == EHttpRequestHeader.USER_AGENT ? USER_AGENT : null;
    }

    @Override
    public List<Locale> getLocales() {

        List<Locale> locales = new ArrayList<>();
        // Builds a new one-element list on each call, holding the JVM default locale.
        locales.add( Locale.getDefault() );

        return locales;
    }

    @Override
    public <T extends Enum<T> & ClientSideParam<T>> String getParameterValue( T parameter ) {

        return null;
    }

    @Override
    public SessionId getRequestedWebsessionId() {

        // The requested session id is always the one given at construction.
        return getWebsessionId();
    }

    @Override
    public String getServletPath() {

        return SERVLET_PATH;
    }

    @Override
    public String getBaseUrl() {

        return BASE_URL;
    }
}
