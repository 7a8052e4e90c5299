package com.tormerel.rest.api.clientjs.esri;

import com.google.inject.ProvisionException;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.Log;
import com.tormerel.rest.api.clientjs.esri.configuration.EsriResourceProxyEndpoint;
import com.tormerel.rest.api.clientjs.esri.configuration.EsriResourceProxyQueryFilters;
import com.tormerel.rest.api.clientjs.esri.configuration.IEsriResourceProxyConfig;
import com.tormerel.rest.api.clientjs.esri.configuration.IEsriResourceProxyEndpoint;
import com.tormerel.rest.api.clientjs.resource.local.IRestResourceResultLocalServiceInfo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Runtime registry of the ESRI Resource Proxy component: holds the configured (static) and the registered
 * {@link IEsriResourceProxyEndpoint endpoints} as well as the allowed referers.
 * <p>
 * This class is also responsible for determining if a request targets an endpoint which is registered.
 */
public class EsriResourceProxy {

	/**
	 * Splits a URL on every '/' and '?', so path segments and the query string become separate
	 * array elements compared position by position.
	 */
	private static final Pattern querySeparatorPattern = Pattern.compile("[/?]");

	/**
	 * Set only by a successful initialize(); stays null when configuration fails, and callers must
	 * check isInitialized() first.
	 */
	private static EsriResourceProxy instance;

	private final Collection<IEsriResourceProxyEndpoint> staticEndpoints = new LinkedHashSet<>();
	private final Collection<IEsriResourceProxyEndpoint> endpoints = new LinkedHashSet<>();

	private String logFile;
	private String logLevel;
	private Collection<String> allowedReferers;
	private boolean mustMatchEndpoints;

	private EsriResourceProxy() {

		super();
	}

	/**
	 * Supplied context to the component, which can be statically bound to in design-time as it is not dynamic.
	 *
	 * @return the context; never {@code null}
	 */
	public static String getContext() {

		return "esri-resource-proxy.jsp";
	}

	/**
	 * Installs the {@code ESRI Resource Proxy} component using contextual information supplied via {@link IEsriResourceProxyConfig}
	 * via {@link ApplicationContext#getInjector()}.
	 * <p>
	 * It is not considered a problem if {@link ApplicationContext#getInjector()} does not aid in locating the configuration,
	 * as a module this functionality is enabled when available.
	 *
	 * @param log the log which will receive progress information of the components preparedness, never {@code null}
	 */
	public static void initialize(Log log) {

		try {

			log.begin("ESRI Resource Proxy initialize...");

			// Throws ProvisionException when the injector cannot provide the configuration; that
			// case is logged as a warning, not rethrown.
			IEsriResourceProxyConfig conf = ApplicationContext.getInjector().getInstance(IEsriResourceProxyConfig.class);
			// Assigned before the fields are filled, so if a later config call throws, instance
			// stays non-null but partly set up.
			instance = new EsriResourceProxy();
			instance.logFile = conf.getLogFilePath().orElseGet(() -> null);
			instance.logLevel = conf.getLogLevel().orElseGet(() -> null);
			instance.mustMatchEndpoints = conf.mustMatch();
			instance.allowedReferers = conf.getAllowedReferers();
			instance.staticEndpoints.addAll(conf.getEndpoints());
			log.info("log file: " + instance.logFile);
			log.info("log level: " + instance.logLevel);
			log.info("must match registered endpoints: " + instance.mustMatchEndpoints);
			log.info("allowed additional referes: " + instance.allowedReferers);
			log.info("static endpoints count: " + instance.staticEndpoints.size());

		} catch (ProvisionException e) {

			// Tells "no configuration file" apart from other provisioning errors by the text of
			// the message.
			if (isConfigurationNotLocated(e)) {
				logConfigurationFailure(e, log);
				return;
			} else {
				logInitFailure(e, log);
				return;
			}
		} catch (Exception e) {

			logInitFailure(e, log);
			return;

		} finally {

			log.end("ESRI Resource Proxy, done!");
		}

	}

	/**
	 * Verification utility for this component being initialized; {@link #initialize(Log)} is invoked.
	 *
	 * @return {@code true} if the component is initialized, {@code false} otherwise
	 */
	public static boolean isInitialized() {

		return instance != null;
	}

	public static EsriResourceProxy getProxyInstance() {

		return instance;
	}

	/**
	 * Will register the provided endpoint, never {@code null}, unless an equal endpoint is already registered.
	 * <p>
	 * If the endpoint received is considered static, and one could be located, then {@link #endpoints} will
	 * include these properties.
	 */
	public synchronized void registerEndpoint(IEsriResourceProxyEndpoint candidate) {

		Validate.notNull(candidate);

		// determine if we have anything static, in which case, we need to integrate it
		// with the managed endpoint
		IEsriResourceProxyEndpoint endpointCanditateClone = candidate;
		for (IEsriResourceProxyEndpoint endpoint : staticEndpoints) {

			// Matching relies on the endpoint's equals; only the first equal static endpoint
			// supplies its values.
			if (!endpointCanditateClone.equals(endpoint)) {

				continue;
			}

			Logs.CONFIG.debug("ESRI Resource Proxy :: adding extended request parameters for endpoint: " + candidate.getUrlConfigured());

			// hydrate the candidate from the static
			endpointCanditateClone.setClientId(endpoint.getClientId());
			endpointCanditateClone.setClientSecret(endpoint.getClientSecret());
			endpointCanditateClone.setHostRedirect(endpoint.getHostRedirect());
			endpointCanditateClone.setOauth2Endpoint(endpoint.getOauth2Endpoint());
			endpointCanditateClone.setRateLimit(endpoint.getRateLimit());
			endpointCanditateClone.setRateLimitPeriod(endpoint.getRateLimitPeriod());
			endpointCanditateClone.setTokenServiceUri(endpoint.getTokenServiceUri());
			break;
		}

		// Set semantics: an equal endpoint already registered keeps its own values, and this
		// candidate is dropped.
		if (endpoints.contains(endpointCanditateClone)) {

			return;
		} else {

			endpoints.add(endpointCanditateClone);
			Logs.CONFIG.debug("ESRI Resource Proxy :: endpoint registered: " + candidate.getUrlConfigured());
		}

	}

	/**
	 * Retrieve any allowed referers.
	 *
	 * @return the allowed referers, if any exist, which can be {@code null}
	 */
	public String[] getAllowedReferers() {

		// Returns null, not an empty array, when there are no referers; callers must handle null.
		return CollectionUtils.isEmpty(allowedReferers) ? null : allowedReferers.toArray(new String[allowedReferers.size()]);
	}

	public void addAllowedReferer(String referer) {

		if (StringUtils.isBlank(referer)) {
			return;
		}

		// A "*" entry already allows every referer, so nothing more is added. Adding needs a
		// mutable collection from the config.
		if (allowedReferers.contains("*") || allowedReferers.contains(referer)) {
			return;
		} else {

			allowedReferers.add(referer);
			Logs.CONFIG.info("ESRI Resource Proxy :: referer added: " + referer);
		}
	}

	/**
	 * Retrieve the log file path of the ESRI Resource Proxy; which can be {@code null}
	 *
	 * @return the log file path
	 */
	public String getLogFile() {

		return logFile;
	}

	/**
	 * Retrieve the log level for the ESRI Resource Proxy, which can be {@code null}.
	 *
	 * @return the log level of the component
	 */
	public String getLogLevel() {

		return logLevel;
	}

	/**
	 * Determine if the {@code resourceInterface} represents an ESRI resource endpoint which is currently registered.
	 * <p>
	 * This method to use when callee is a representation of a previously requested resource.
	 *
	 * @param resourceInterface the interface to the callees request, never {@code null}
	 * @return an endpoint if a match for the {@code resourceInterface} supplied can be matched to a registered endpoint, or {@code null} if not
	 */
	public synchronized IEsriResourceProxyEndpoint getEndpoint(IRestResourceResultLocalServiceInfo resourceInterface) {

		// validate input
		Validate.notNull(resourceInterface);

		// Endpoints with no configured remote URL never match.
		Optional<String> endpointRemote = resourceInterface.getEndpointUrlRemoteConfigured();
		if (!endpointRemote.isPresent()) {

			return null;
		}

		for (IEsriResourceProxyEndpoint endpoint : endpoints) {

			if (StringUtils.equals(endpoint.getUrlConfigured(), endpointRemote.get())) {

				return endpoint;
			}
		}

		return null;
	}

	/**
	 * Determine if the {@code requestUrl} targets an ESRI resource endpoint which is registered.
	 * <p>
	 * Determination of whether or not an endpoint is <em>actually</em> registered is dependent on how this component
	 * is currently configured;
	 * <ul>
	 * <li>If the current {@link #mustMatchEndpoints} is {@code false}, then this method will always return an endpoint which is
	 * represented by {@code requestUrl}</li>
	 * <li>Otherwise, the {@code requestUrl} will be evaluated against all <em>current</em> registered endpoints, and finally
	 * against the static endpoints by URL prefix</li>
	 * </ul>
	 * <p>
	 * There are two modes in which a request <em>and</em> a registered endpoint are determined to be a match.
	 *
	 * <p><b>Mode #1 :: Standard Requests</b><p>
	 * In this mode, the current {@code requestUrl} to evaluate is being tested against the URL of a registered endpoint.
	 * Request parameters that are not part of the target URL (the {@code token} and {@code f} parameters) are ignored.
	 *
	 * <p><b>Mode #2 :: Templated URL based Requests</b><p>
	 * In this mode, the current {@code requestUrl} to evaluate is being tested against the URL templates of a registered endpoint.
	 * The {@code token} parameter of the template is ignored.
	 *
	 * @param requestUrl the url request of a callee, never blank
	 * @return an endpoint if a match for the {@code requestUrl} supplied can be matched to a registered endpoint, or {@code null} if not
	 */
	public IEsriResourceProxyEndpoint getEndpoint(String requestUrl) {

		Validate.notBlank(requestUrl);

		// when we do naught, just return an endpoint based on the url requested
		if (!mustMatchEndpoints) {

			return new EsriResourceProxyEndpoint(requestUrl);
		}

		synchronized (this) {
			for (IEsriResourceProxyEndpoint endpoint : endpoints) {

				if (matchesEndpoint(requestUrl, endpoint)) {

					return endpoint;
				}

			}
		}

		// last chance, allow for a more permissive evaluation based on url values
		for (IEsriResourceProxyEndpoint endpoint : staticEndpoints) {

			// Case-insensitive prefix test; it runs only after every registered endpoint failed
			// the stricter segment match.
			String configured = endpoint.getUrlConfigured().toLowerCase();
			String request = requestUrl.toLowerCase();
			if (request.startsWith(configured) && (request.length() == configured.length() || configured.endsWith("/")
					|| request.charAt(configured.length()) == '/' || request.charAt(configured.length()) == '?')) {

				return endpoint;
			}
		}

		return null;
	}

	/**
	 * Will evaluate an endpoint, within associated context while a request is operating.
	 * <p>
	 * The underlying url of an endpoint will always be compared; if it does not match, the request is
	 * compared to the templated urls of the endpoint.
	 *
	 * @param requestUrl the url request of a callee, never {@code null}
	 * @param endpoint   the candidate endpoint to evaluate
	 * @return {@code true} if the endpoint was deemed the same, {@code false} if otherwise
	 */
	static boolean matchesEndpoint(String requestUrl, IEsriResourceProxyEndpoint endpoint) {

		// "token" and "f" are removed first so that per-request credentials and output format
		// never stop a match.
		String[] requestUrlValues = splitQuery(EsriResourceProxyQueryFilters.create(requestUrl).remove("token").remove("f").build());

		// compares the base url
		boolean matches = endpoint.getUrl()
				.map(EsriResourceProxy::splitQuery)
				.filter(pattern -> pattern.length <= requestUrlValues.length)
				.filter(pattern -> TileRequestMatcher.matches(requestUrlValues, pattern))
				.filter(pattern -> pattern.length == requestUrlValues.length ? true : WmtsCapabilitiesRequestMatcher.matches(requestUrlValues, pattern))
				.isPresent();

		if (!matches && !endpoint.getUrlTemplates().isEmpty()) {

			// still not matched, need to evaluate against the templates
			for (String urlTemplate : endpoint.getUrlTemplates()) {

				// Only "token" is removed from templates; unlike the base URL, no WMTS
				// capabilities suffix is allowed.
				matches = Optional.of(EsriResourceProxyQueryFilters.create(urlTemplate).remove("token").build())
						.map(EsriResourceProxy::splitQuery)
						.filter(pattern -> pattern.length <= requestUrlValues.length)
						.filter(pattern -> TileRequestMatcher.matches(requestUrlValues, pattern))
						.isPresent();

				if (matches) {

					break;
				}
			}
		}

		return matches;
	}

	private static String[] splitQuery(String url) {

		Validate.notEmpty(url);
		return querySeparatorPattern.split(url);
	}

	private static boolean isConfigurationNotLocated(ProvisionException e) {

		return e.getMessage().contains("ConfigurationException: Could not locate");
	}

	private static void logConfigurationFailure(ProvisionException e, Log log) {

		log.info("ESRI Resource Proxy, failed!");
		Logs.CONFIG.warn(String.format("FAILED :: ESRI Resource Proxy :: no configuration file located (or is unavailable): %s", e.getCause().getMessage()));
	}

	private static void logInitFailure(Exception e, Log log) {

		log.info("ESRI Resource Proxy, failed!");
		Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy :: new instance of the proxy cannot be successfully created.", e);
	}

	private enum TileRequestMatcher {

		INSTANCE;

		/**
		 * Group 1 is the text after "{subDomain}", e.g. ".tile.example"; the request segment only
		 * has to end with it, in any case.
		 */
		private final static Pattern subDomainPattern = Pattern.compile("\\{subDomain\\}(.+)");
		private final static Pattern quadKeyPattern = Pattern.compile(".*\\{quadKey\\}.*");
		private final static Pattern tilePlaceholderPattern = Pattern.compile(String.format(".*\\{%s\\}.*|.*\\{%s\\}.*|.*\\{%s\\}.*", "level", "row", "col"));

		static boolean matches(String[] requestUrlValues, String[] pattern) {

			Validate.notEmpty(requestUrlValues);
			Validate.notEmpty(pattern);
			return matchesTemplate(requestUrlValues, pattern);
		}

		static boolean matchesTemplate(String[] requestUrlValues, String[] pattern) {

			int i;
			// Checks only the first pattern.length segments; extra request segments are left to
			// the caller.
			for (i = 0; i < pattern.length; i++) {

				Matcher matcher = subDomainPattern.matcher(pattern[i]);
				if (matcher.matches() && requestUrlValues[i].toLowerCase(Locale.ENGLISH).endsWith(matcher.group(1).toLowerCase(Locale.ENGLISH))) {

					continue;
				}

				matcher = tilePlaceholderPattern.matcher(pattern[i]);
				// A segment holding a {level}, {row} or {col} placeholder matches any request
				// value, even when it carries other text around it.
				if (matcher.matches()) {

					continue;
				}

				matcher = quadKeyPattern.matcher(pattern[i]);
				if (matcher.matches()) {

					continue;
				}

				if (!pattern[i].toLowerCase(Locale.ENGLISH).equals(requestUrlValues[i].toLowerCase(Locale.ENGLISH))) {

					break;
				}
			}

			// True only when the loop never hit a mismatch.
			return i == pattern.length;
		}
	}

	private enum WmtsCapabilitiesRequestMatcher {

		INSTANCE;

		private final static String versionRegex = "\\d+(\\.\\d+)*";
		private final static String capabilitiesRegex = "^(?i)([&]?request=GetCapabilities)([&]?(service=WMTS)|[&]?(version=" + versionRegex + ")|[&]?(layer=.+))*$";
		private final static String layerRegex = "^(?i)(layer=.+)*$";

		private final static Pattern versionPattern = Pattern.compile(versionRegex);
		private final static Pattern capabilitiesPattern = Pattern.compile(capabilitiesRegex);
		private final static Pattern layerPattern = Pattern.compile(layerRegex);

		static boolean matches(String[] requestUrlValues, String[] pattern) {

			Validate.notEmpty(requestUrlValues);
			Validate.notEmpty(pattern);
			return matchesCapabilities(requestUrlValues, pattern);
		}

		private static boolean matchesCapabilities(String[] requestUrlValues, String[] pattern) {

			// Exactly one extra segment that is a GetCapabilities query, e.g.
			// "request=GetCapabilities&service=WMTS".
			if (requestUrlValues.length == pattern.length + 1 && capabilitiesPattern.matcher(requestUrlValues[pattern.length]).matches()) {
				return true;
			}
			if (requestUrlValues.length == pattern.length + 1 && layerPattern.matcher(requestUrlValues[pattern.length]).matches()) {
				return true;
			}
			// Two extra segments, e.g. "1.0.0" and "WMTSCapabilities.xml"; the file name check is
			// case-sensitive.
			if (requestUrlValues.length == pattern.length + 2 && versionPattern.matcher(requestUrlValues[pattern.length]).matches() && requestUrlValues[pattern.length + 1].endsWith("WMTSCapabilities.xml")) {
				return true;
			}
			// Three extra segments: version, capabilities file, then a layer query.
			return requestUrlValues.length == pattern.length + 3 && versionPattern.matcher(requestUrlValues[pattern.length]).matches() && requestUrlValues[pattern.length + 1].endsWith("WMTSCapabilities.xml") && layerPattern.matcher(requestUrlValues[pattern.length + 2]).matches();

		}
	}


}
