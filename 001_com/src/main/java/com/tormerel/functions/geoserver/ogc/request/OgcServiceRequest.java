package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.AuthenticationException;
import com.tormerel.core.util.net.auth.AuthenticationType;
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.core.util.net.connector.ErrorDetailException;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.parse.AbstractHttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.geoserver.agsrest.token.authority.TokenAuthorityFactory;
import com.tormerel.functions.geoserver.agsrest.token.credentials.CredentialResolver;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wms.WmsCustomService;
import com.tormerel.util.EHttpRequestHeader;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * <p>
 * Models a <code>GET</code> request against an ogc service. The <code>OgcService</code> provides the url, the version
 * and the type of the service, which are added as parameters to the request worker together with the parameters of the
 * specific request.
 * </p>
 */
public abstract class OgcServiceRequest<S extends OgcService<?, ?>> extends AbstractHttpRequest {

    private final S service;

    private Url urlWorker;

    /**
     * Builds a request worker around the given <tt>url</tt>, <tt>service</tt> and connection <tt>headers</tt>.
     */
    public OgcServiceRequest(String url, S service, HttpHeaders2 headers) {
        super(headers);
        // The credential parameters set below pass through the same whitelist normalization as the
        // rest of the configured URL.
        Set<String> allowedParams = ApplicationContext2.getInstance().getOgcParameterWhitelist();
        Url parsedUrl = UrlFactory.INSTANCE.parseUrl(url);
        if (service.getServiceConnection().getProvider() instanceof WmsCustomService) {
            // For custom WMS providers, credentials already in the configured URL are dropped.
            // Only the service's own authorization can then supply them.
            parsedUrl.removeParams(PARAM.username.name(), false);
            parsedUrl.removeParams(PARAM.password.name(), false);
            //If no authentication handler exists yet, pass the credentials as url parameters
            if(service.getAuthenticationHandler()==null && service.hasAuthorization()){
                Parameter2 usernameParam = new Parameter2(PARAM.username, service.getAuthorization().getUsername());
                Parameter2 passwordParam = new Parameter2(PARAM.password, service.getAuthorization().getPassword().toString());
                // replaceParam keeps a single username and password value.
                parsedUrl.replaceParam(usernameParam);
                parsedUrl.replaceParam(passwordParam);
            }
        }
        urlWorker = UrlFactory.INSTANCE.parseUrl(UrlUtils.normalizeUrlWithFilters(parsedUrl.getUrl(), allowedParams));
        // The handler may be null. It is read again from the service on every getAuthentication
        // call.
        urlWorker.setAuthentication(service.getAuthenticationHandler());
        this.service = service;
    }

    /** Should the token associated to the ogc service be used in the request. */
    protected abstract boolean requiresToken();

    /** Gets the request name. */
    protected abstract String getRequestName();

    /** Gets the parameters that are specific to the current request type. */
    protected abstract Map<OgcParameter, String> getExtraParameters();

    /**
     * Gets the token to use in the url request worker and possibly the value of the referer header to use in this
     * request.<br>
     * <b>Note:</b> the token is added if there is one and the referer is only added, through
     * {@link #addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter)}, if it is not blank.
     */
    protected abstract Pair<IShortLivedToken, String> getTokenInfo();

    /**
     * Gets the current <tt>authentication</tt> handler, which may be <code>null</code>.
     */
    @Override
    public Authentication getAuthentication() {
        return service.getAuthenticationHandler();
    }

    /** Indicates whether or not this service uses authorization. */
    @Override
    public boolean hasCredentials() {
        return service.hasAuthorization();
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    /**
     * Gets the post <tt>body</tt>, which is <code>null</code>
     */
    @Override
    public ByteSource getPostBody() {
        return null;
    }

    /**
     * Ensures the ogc parameters for this service exist on the <code>urlWorker</code> and returns the
     * <code>urlWorker</code> used to identify this request.
     */
    @Override
    public Url getUrlWorker() {
        // This is always true here, since getRequestMethod returns GET. An override returning
        // another method would get the URL without the OGC parameters.
        if (getRequestMethod() == RequestMethod.GET) {
            // replaceParam keeps each OGC parameter single-valued when the URL is built again, for
            // example on a retry in fetchResponse.
            urlWorker.replaceParam(UrlUtils.createEncodedRequest(OgcParameter.VERSION.name(), service.getVersion().toString()));
            urlWorker.replaceParam(UrlUtils.createEncodedRequest(OgcParameter.REQUEST.name(), getRequestName()));
            urlWorker.replaceParam(UrlUtils.createEncodedRequest(OgcParameter.SERVICE.name(), service.getType().toString()));

            //The layers parameter is added without encoding, all other extra parameters are encoded.
            Map<OgcParameter, String> extras = getExtraParameters();
            for (OgcParameter extraParam : extras.keySet()) {
                String paramValue = extras.get(extraParam);
                Parameter2 newParameter;
                if (extraParam == OgcParameter.LAYERS) {
                    newParameter = UrlUtils.createRequest(extraParam.name(), paramValue);
                } else {
                    newParameter = UrlUtils.createEncodedRequest(extraParam.name(), paramValue);
                }
                urlWorker.replaceParam(newParameter);
            }

            // Token info is requested on every build, so a retry uses whatever getTokenInfo
            // returns at that moment.
            Pair<IShortLivedToken, String> tokenInfo = getTokenInfo();
            if (tokenInfo != null) {
                IShortLivedToken token = tokenInfo.getKey();
                if (token != null) {
                    urlWorker.addParam("token", token.getToken());
                }
                String referer = tokenInfo.getValue();
                if (StringUtils.isNotBlank(referer)) {
                   // A Referer header that is already present is kept.
                   addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, referer));
                }
            }
        }
        return urlWorker;
    }

    /**
     * <p>
     * Issues the ogc request to the <code>urlWorker</code> and fetches the response, which can be used for parsing. A
     * 499 (Token Required) response, a redirect or an authentication challenge may lead to a re-attempt of the
     * request.
     * </p>
     */
    @SuppressWarnings("incomplete-switch")
    public AUrlResponse fetchResponse(AUrlResponse.RESPONSE_TYPE... responseTypes) {

        try {
            // Each catch below retries at most once. An exception from the retry propagates to the
            // caller.
            return UrlCommunicator.execute(this, responseTypes);
        } catch (UrlCommunicatorException e) {
            // Only a 499 from a service not yet using token auth is retried. If the service
            // already uses tokens, the error is rethrown rather than retried again.
            if (e.getOriginalHttpResponseCode() == ECodeAGSRest.TOKEN_REQUIRED.getCode() && !service.usesTokenAuth()) {
                TokenGenerator<?> authority;
                Credentials credentials;
                try {
                    // Both lookups must succeed before the auth type is switched. On any failure
                    // the original 499 exception is rethrown, not e2.
                    authority = TokenAuthorityFactory.forService(service.getServiceConnection());
                    credentials = CredentialResolver.resolve(service.getServiceConnection());
                    //Update the state of the service to be a token-based service.
                    service.setAuthType(AuthenticationType.TOKEN);
                } catch (Exception e2) {
                    ThrowableUtil.logDebug(Logs.GEOSERVER, "discovered a 499 (Token Required) response from ogc service. " +
                            "no token authority was resolvable for this service.", e2);
                    throw e;
                }

                ThrowableUtil.logDebug(Logs.GEOSERVER, "discovered a 499 (Token Required) response from ogc service. " +
                        "a token authority and token credentials have been found for the base url of this service " +
                        "(token authority : " + authority + ", credentials: " + credentials + ") and a token could be fetched. " +
                        "the request will be re-attempted with that token.", e);
                // The retry rebuilds the URL through getUrlWorker.
                return UrlCommunicator.execute(this, responseTypes);
            } else {
                throw e;
            }
        } catch (ErrorDetailException e) {
            ErrorHandler2.handleThrowable(e);
            // The error detail is parsed as the new URL. getUrlWorker re-applies the OGC
            // parameters, but the whitelist filtering and credential handling from the constructor
            // are not repeated.
            urlWorker = UrlFactory.INSTANCE.parseUrl(e.getDetail());
            return UrlCommunicator.execute(this, responseTypes);
        } catch (AuthenticationException e) {
            if (hasCredentials()) {
                // A missing authentication handler is treated as UNKNOWN.
                AuthenticationType type = getAuthentication() == null ? AuthenticationType.UNKNOWN : getAuthentication().getAuthType();

                switch (type) {
                case BASIC:
                    // BASIC retries the request unchanged.
                    return UrlCommunicator.execute(this, responseTypes);
                case DIGEST:
                    if (refreshStaleDigest(e)) {
                        return UrlCommunicator.execute(this, responseTypes);
                    }
                    // A digest challenge that is not stale falls through to the rethrow, as does
                    // any unlisted type.
                    break;
                case UNKNOWN:
                    // The challenge details go to the service so it can build authentication
                    // before the retry.
                    service.setAuthenticationHeader(e.getDetails());
                    return UrlCommunicator.execute(this, responseTypes);
                }
            }

            throw e;
        }
    }

    /**
     * Finds a descriptor from the given <tt>descriptorClass</tt> whose version matches the version of the given
     * <tt>url</tt>.
     */
    public static <E extends OgcServiceDescriptor<?>> E findByVersion(String url, Class<E> descriptorClass) {
        Url uri = UrlFactory.INSTANCE.parseUrl(url);
        String version = uri.getParamValue(OgcParameter.VERSION.name(), false);

        if (version != null) {
            // Versions are compared as exact strings, so a URL with VERSION=1.3 does not match a
            // descriptor whose version prints as 1.3.0.
            for (OgcServiceDescriptor<?> descriptor : descriptorClass.getEnumConstants()) {
                if (descriptor.getVersion().toString().equals(version)) {
                    // The cast holds because every constant comes from descriptorClass.
                    return (E) descriptor;
                }
            }
        }

        // Returns null when the URL has no VERSION parameter or no descriptor matches it.
        return null;
    }

    /**
     * Checks the <tt>stale</tt> flag of the challenge of the given exception. If it is set, the challenge is passed to
     * the <code>OgcService</code> so that a fresh DIGEST authentication is started, and <code>true</code> is returned.
     */
    private boolean refreshStaleDigest(AuthenticationException exception) {
        String staleText = DigestAuthentication.extract(exception.getDetails(), DigestAuthentication.STALE_PATTERN);

        // Boolean.valueOf accepts "true" in any case. A missing or other stale value gives false,
        // and no refresh takes place.
        if (BooleanUtils.isTrue(Boolean.valueOf(staleText))) {
            String message = "The DIGEST connection to the OGC Service '%s' is STALE. A fresh DIGEST Authentication is being initialized.";
            message = String.format(message, service.getIdentifier());

            ThrowableUtil.logWarning(Logs.GEOSERVER, message, null);
            service.setAuthenticationHeader(exception.getDetails());
            return true;
        }

        return false;
    }

    /** Gets the <code>OgcService</code> associated with this request. */
    protected S getService() {
        return service;
    }

    /**
     * Gets the service url defined by the <tt>service</tt> and <tt>setting</tt>.
     */
    protected static String getServiceUrl(OgcService<?, ?> service, ServiceSetting setting) {
        // The constructor parses whatever text this setting holds.
        return service.getServiceConnection().getSetting(setting);
    }
    
    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", urlWorker);
        return builder.toString();
    }

}
