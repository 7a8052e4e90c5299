/*
 * Holds the process-wide ESRI resource proxy settings and decides which request URLs the proxy may
 * serve. initialize builds the single instance from the injected configuration: log settings, the
 * mustMatch flag, allowed referers and configured endpoints that carry extra request parameters
 * such as client credentials, OAuth2 and rate limits. registerEndpoint then adds runtime
 * endpoints, copying those parameters from an equal configured one. getEndpoint(query) either
 * creates a fresh endpoint when matching is off, or splits the query into path segments and
 * compares them with each registered endpoint's URL template, accepting tile placeholders and WMTS
 * capabilities suffixes. getEndpoint(local) looks endpoints up by exact configured URL, and
 * getProxyInstance returns null until initialization succeeds.
 */
package com.tormerel.rest.api.flexjs.esri;

import com.google.inject.ProvisionException;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.esri.configuration.EsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyConfig;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Singleton 'manager' for the individual ESRI proxy tool configuration.
 */
public class EsriResourceProxy
{
	
	/**
	 * Set only inside initialize; it stays null after a failed attempt, so a later init call tries
	 * again.
	 */
	private static EsriResourceProxy instance = null;
	
	/**
	 * Configured endpoints only supply parameters to registered ones; lookups search only
	 * endpoints. Insertion order is kept, so the first matching registered endpoint wins.
	 */
	private final Collection<IEsriResourceProxyEndpoint> configuredEndpoints = new LinkedHashSet<>();
	private final Collection<IEsriResourceProxyEndpoint> endpoints = new LinkedHashSet<>();
	private String logFile;
	private String logLevel;
	/**
	 * Read from the configuration in initialize; a "*" entry stops addAllowedReferer from adding
	 * anything.
	 */
	private Collection<String> allowedReferers;
	private boolean mustMatch;
	
	
	private EsriResourceProxy()
	{}

	/**
	 * 
	 * @return jsp life-cycle
	 */
	public static String getContext()
	{
		return "esri-resource-proxy.jsp";
	}
    
	/**
	 * jsp life-cycle (included in the context of the request life-cycle)
	 */
    public static void init()
    {
    	// The result is discarded; callers check isInitialized or getProxyInstance.
    	initialize();
    }
    
	/**
	 * 
	 * @return a flag indicating if an intance of this class has been successfully created
	 */
    public static boolean isInitialized()
    {
    	return instance != null;
    }
    
	/**
	 * @return a handle to this proxy configuration instance
	 */
    public static EsriResourceProxy getProxyInstance()
    {
    	return instance;
    }
    
    

	/**
	 * 
	 * @param endpoint - an esri endpoint handled by this proxy
	 */
	public synchronized void registerEndpoint(final IEsriResourceProxyEndpoint endpoint)
	{
		Validate.notNull(endpoint);

		// The first configured endpoint that equals the passed one, by the endpoint's equals,
		// supplies its request parameters.
		IEsriResourceProxyEndpoint ee = endpoint;
		for ( final IEsriResourceProxyEndpoint e : this.configuredEndpoints )
		{
			if ( !ee.equals(e) )
				continue;
			
    		Logs.CONFIG.debug("ESRI Resource Proxy :: adding extended request parameters for endpoint: " + endpoint.getUrlConfigured());
			
			// The caller's endpoint object itself is changed, so the caller sees the copied
			// credentials and limits.
			ee.setClientId(e.getClientId());
			ee.setClientSecret(e.getClientSecret());
			ee.setHostRedirect(e.getHostRedirect());
			ee.setOAuth2Endpoint(e.getOAuth2Endpoint());
			ee.setRateLimit(e.getRateLimit());
			ee.setRateLimitPeriod(e.getRateLimitPeriod());
			ee.setTokenServiceUri(e.getTokenServiceUri());
			
			break;
		}
		// An endpoint equal to one already registered is not added again; the stored instance is
		// kept as it was.
		if ( !endpoints.contains(ee) )
		{
			this.endpoints.add(ee);
    		
    		Logs.CONFIG.debug("ESRI Resource Proxy :: endpoint registered: " + endpoint.getUrlConfigured());
		}
	}
    
	public String[] getAllowedReferers()
	{
		// Null or empty yields null rather than an empty array.
		return CollectionUtils.isEmpty(this.allowedReferers) ? null
			: this.allowedReferers.toArray(new String[this.allowedReferers.size()]);
	}
    
	public void addAllowedReferer(final String referer)
	{
		if ( StringUtils.isBlank(referer) )
			return;
		
		// Once "*" is present every referer is already allowed, so nothing specific is added;
		// exact duplicates are skipped too.
		if ( this.allowedReferers.contains("*") || this.allowedReferers.contains(referer) )
			return;

		this.allowedReferers.add(referer);
		
		Logs.CONFIG.info("ESRI Resource Proxy :: referer added: " + referer);
	}

	/**
	 * @return the log file configured for this instance (may be <code>null</code>)
	 */
	public String getLogFile()
	{
		return this.logFile;
	}

	/**
	 * @return the log level configured for this instance (may be <code>null</code>)
	 */
	public String getLogLevel()
	{
		return this.logLevel;
	}
	
	/**
	 * 
	 * @param local - the local resource descriptor for the operation request
	 * @return an ESRI proxy instance (or <code>null</code> if not registered)
	 */
	public synchronized IEsriResourceProxyEndpoint getEndpoint(final IRestResourceResultLocalServiceInfo local)
	{
		Validate.notNull(local);
		
		// Without a configured remote URL there is nothing to compare, so no endpoint is returned.
		final Optional<String> endpoint = local.getEndpointUrlRemoteConfigured();
		if ( !endpoint.isPresent() )
			return null;
		
		for ( final IEsriResourceProxyEndpoint e : this.endpoints )
		{
			// Exact, case-sensitive comparison with the endpoint's configured URL;
			// StringUtils.equals also tolerates a null side.
			if ( StringUtils.equals(e.getUrlConfigured(), endpoint.get()) )
				return e;
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param query - the esri endpoint request URL
	 * @return a registered endpoint, matching the specified URL, or a newly instantiated
	 *         endpoint (if all ESRI endpoints are allowed)
	 */
	public synchronized IEsriResourceProxyEndpoint getEndpoint(final String query)
	{
		Validate.notBlank(query);
		
		// With matching off, every non-blank query gets a new endpoint that is neither registered
		// nor given configured parameters.
		if ( !this.mustMatch )
			return new EsriResourceProxyEndpoint(query);
		if ( CollectionUtils.isEmpty(this.endpoints) )
			return null;
		
		for ( final IEsriResourceProxyEndpoint e : this.endpoints )
		{
			if ( EsriResourceProxy.matchesEndpoint(query, e) )
				return e;
		}
		
		return null;
	}


    static boolean matchesEndpoint(String endpointUrl, IEsriResourceProxyEndpoint endpoint) {
        String[] endpointSegments = EsriResourceProxy.splitUrl(endpointUrl);
        // The length filter keeps indexing inside matchesTileSegments in bounds. A longer query
        // passes only when its extra segments form a WMTS capabilities request.
        boolean result = endpoint.getUrl().map(EsriResourceProxy::splitUrl)
                .filter(s -> s.length <= endpointSegments.length)
                .filter(s -> TileRequestMatcher.matchesTile(endpointSegments, s))
                .filter(s -> s.length == endpointSegments.length || WmtsCapabilitiesRequestMatcher
                        .matchesCapabilitiesRequest(endpointSegments, s))
                .isPresent();
        // The additional patterns skip the WMTS check, so they act as prefixes: once all pattern
        // segments match, any trailing segments are accepted.
        if (!result && !endpoint.getUrlPatternsAdditionalPermitted().isEmpty()) {
            for (String additionalPermittedUrlPattern : endpoint.getUrlPatternsAdditionalPermitted()) {
                result = Optional.of(additionalPermittedUrlPattern).map(EsriResourceProxy::splitUrl)
                        .filter(s -> s.length <= endpointSegments.length)
                        .filter(s -> TileRequestMatcher.matchesTile(endpointSegments, s))
                        .isPresent();
                if (result) break;
            }
        }
        return result;
    }

    private enum TileRequestMatcher {
        INSTANCE;

        /**
         * Group 1 is the text after the placeholder. The request segment need only end with it,
         * ignoring case, so any sub-domain name before it is accepted.
         */
        private static final Pattern subDomainPattern =
                Pattern.compile("\\{subDomain\\}(.+)");
        private static final Pattern quadKeyPattern =
                Pattern.compile(".*\\{quadKey\\}.*");
        /**
         * A segment containing any of the three placeholders anywhere matches every request
         * segment, including its file extension.
         */
        private static final Pattern levelRowColPattern =
                Pattern.compile(String.format(".*\\{%s\\}.*|.*\\{%s\\}.*|.*\\{%s\\}.*",
                        "level",
                        "row",
                        "col")
                );

        static boolean matchesTile(String[] endpointSegments, String[] patternSegments) {
            Validate.notEmpty(endpointSegments);
            Validate.notEmpty(patternSegments);

            return matchesTileSegments(endpointSegments, patternSegments);
        }

        static boolean matchesTileSegments(String[] endpointSegments, String[] patternSegments) {
            int i = 0;
            // The loop breaks at the first segment that fits none of the four rules; empty
            // segments from "//" compare equal to each other.
            for (; i < patternSegments.length; ++i) {
                Matcher subDomain = subDomainPattern.matcher(patternSegments[i]);
                if (!((subDomain.matches()
                        && endpointSegments[i].toLowerCase().endsWith(subDomain.group(1).toLowerCase()))
                        || levelRowColPattern.matcher(patternSegments[i]).matches()
                        || quadKeyPattern.matcher(patternSegments[i]).matches()
                        || patternSegments[i].toLowerCase().equals(endpointSegments[i].toLowerCase()))) {
                    break;
                }
            }
            // True only when the loop ran through every pattern segment without a break.
            return patternSegments.length == i;
        }
    }

    private enum WmtsCapabilitiesRequestMatcher {
        INSTANCE;

        private static final String versionRegex = "\\d+(\\.\\d+)*";
        /**
         * Matching ignores case. The segment must start with request=GetCapabilities, then hold
         * any run of service=WMTS, version and layer parameters, each with an optional leading
         * "&". splitUrl splits only at "?", so the whole query string arrives as one segment.
         */
        private static final String capabilitiesRegex = "^(?i)([&]?request=GetCapabilities)([&]?(service=WMTS)|[&]?(version=" + versionRegex + ")|[&]?(layer=.+))*$";
        private static final String layerRegex = "^(?i)(layer=.+)*$";
        private static final Pattern versionPattern = Pattern.compile(versionRegex);
        private static final Pattern capabilitiesPattern = Pattern.compile(capabilitiesRegex);
        private static final Pattern layerPattern = Pattern.compile(layerRegex);

        static boolean matchesCapabilitiesRequest(String[] endpointSegments, String[] patternSegments) {
            Validate.notEmpty(endpointSegments);
            Validate.notEmpty(patternSegments);

            return matchesCapabilitiesSegments(endpointSegments, patternSegments);
        }

        private static boolean matchesCapabilitiesSegments(String[] endpointSegments,
                String[] patternSegments) {

            // Four accepted tails after the template: one capabilities query segment; one layer
            // query segment; a version segment followed by a name ending in WMTSCapabilities.xml,
            // as in ".../1.0.0/WMTSCapabilities.xml"; or that pair followed by a layer query.
            if (endpointSegments.length == patternSegments.length + 1
                    && capabilitiesPattern.matcher(endpointSegments[patternSegments.length]).matches()) {
                return true;
            }
            if (endpointSegments.length == patternSegments.length + 1
                    && layerPattern.matcher(endpointSegments[patternSegments.length]).matches()) {
                return true;
            }
            if (endpointSegments.length == patternSegments.length + 2
                    && versionPattern.matcher(endpointSegments[patternSegments.length]).matches()
                    && endpointSegments[patternSegments.length + 1].endsWith("WMTSCapabilities.xml")) {
                return true;
            }
            if (endpointSegments.length == patternSegments.length + 3
                    && versionPattern.matcher(endpointSegments[patternSegments.length]).matches()
                    && endpointSegments[patternSegments.length + 1].endsWith("WMTSCapabilities.xml")
                    && layerPattern.matcher(endpointSegments[patternSegments.length + 2]).matches()) {
                return true;
            }
            return false;
        }
    }

    private static String[] splitUrl(String url) {
        Validate.notEmpty(url);

        // Splits at "/" and "?". String.split drops trailing empty strings, so a trailing slash
        // adds no segment, while "//" yields an empty one.
        return url.split("[/?]");
    }

    
	
	/**
	 * Static synchronization makes concurrent callers build the instance only once; later calls
	 * return it unchanged.
	 */
	private static synchronized EsriResourceProxy initialize()
	{
		if ( instance != null )
			return instance;

		// read the config
		try
		{
			// A missing or broken configuration surfaces here as a ProvisionException from the
			// injector.
			final IEsriResourceProxyConfig c = ApplicationServer.getInjector().getInstance(IEsriResourceProxyConfig.class);
			
			// bootstrap a new instance
			instance = new EsriResourceProxy();
			instance.logFile = c.getLogFilePath().orElse(null);
			instance.logLevel = c.getLogLevel().orElse(null);
			instance.mustMatch = c.mustMatch();
			instance.allowedReferers = c.getAllowedReferers();
			
			for ( final IEsriResourceProxyEndpoint e : c.getEndpoints() )
				instance.configuredEndpoints.add(e);
    		Logs.CONFIG.info("ESRI Resource Proxy :: initialized.");
		}
		catch ( final ProvisionException e )
		{
			// In this branch the exception comes from the injector before instance is assigned, so
			// instance is still null.
			if ( isConfigMissing(e) )
				warnNoConfig();
			else
				logInitFailure(e);
			return null;
		}
		catch ( final Exception e )
		{
			// Cleared because the instance may already be assigned with only some fields set.
			instance = null;
			logInitFailure(e);
			return null;
		}
		
		return instance;
	}
	
	private static boolean isConfigMissing(final ProvisionException e)
	{
		// A missing file is recognised only by this text in the exception message; any other
		// provisioning failure is logged as an init failure.
		return e.getMessage().contains("ConfigurationException: Could not locate");
	}
	
	private static void warnNoConfig()
	{
		Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy :: no configuration file located (or is unavailable).");
	}
	
	private static void logInitFailure(final Exception e)
	{
		Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy :: new instance of the proxy cannot be successfully created.", e);
	}
	
}
