/*
 * Builds the HTML catalog shown when the REST root is viewed in a browser. buildServicesHtml
 * splits the services into static ones and dynamic ones grouped by service type. For each service,
 * buildServiceHtml emits a container with a local link, an optional remote link, a project list
 * and a category. When the resource proxy is initialized and has an endpoint for the service, it
 * adds that endpoint's settings. Each block is a div whose class names the part it holds, and
 * links, names and proxy values go through escapeHtml before they enter the markup.
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.esri.EsriResourceProxy;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * HTML generation helper methods.
 */
class HtmlUtil {

	private HtmlUtil() {
		super();
	}

	/**
	 * Construct service catalog HTML (for the browser view of the REST root).
	 */
	static String buildServicesHtml(final RestResourceResultLocalCollectionServiceInfo result, final EndpointHttpContext ctx) {
		// Validate.notNull throws a NullPointerException for a null result; ctx is passed down
		// only for the proxy links.
		Validate.notNull(result);
		final StringBuilder str = new StringBuilder();
		// An empty result still yields the outer "services" div, holding just the "no services
		// found" notice.
		if (result.isEmpty()) {
			str.append(wrapDivWithClass("no services found", "empty"));
		} else {
			// Static services come first as one "Static Services" group, in the order
			// getItemsUnmodifiable returns them; the group is omitted when there are none.
			final List<IRestResourceResultLocalServiceInfo> staticservices = filterStaticServices(result.getItemsUnmodifiable());
			if (CollectionUtils.isNotEmpty(staticservices)) {
				final StringBuilder currentstr = new StringBuilder();
				currentstr.append(wrapDivWithClass("Static Services", "info"));
				for (final IRestResourceResultLocalServiceInfo service : staticservices) {
					currentstr.append(buildServiceHtml(service,ctx));
				}
				str.append(wrapDivWithClass(currentstr.toString(), "servicetype"));
			}
			// dynamic services, grouped and sorted by service type
			final Map<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> dynamicservices = groupDynamicServicesByType(result
							.getItemsUnmodifiable());
			// A service whose operation type is neither STATIC nor DYNAMIC passes neither filter
			// and is left out of the page.
			if (MapUtils.isNotEmpty(dynamicservices)) {
				// Entries arrive in ascending service-type order from the LinkedHashMap, so each
				// type gets its own "servicetype" div headed by that type's info text.
				for (final Map.Entry<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> entry : dynamicservices.entrySet()) {
					final StringBuilder currentstr = new StringBuilder();
					currentstr.append(wrapDivWithClass(entry.getKey().getInfo(), "info"));
					for (final IRestResourceResultLocalServiceInfo service : entry.getValue()) {
						currentstr.append(buildServiceHtml(service,ctx));
					}
					str.append(wrapDivWithClass(currentstr.toString(), "servicetype"));
				}
			}
		}
		return wrapDivWithClass(str.toString(), "services");
	}

	/**
	 * Construct service description HTML.
	 */
	private static String buildServiceHtml(final IRestResourceResultLocalServiceInfo service, final EndpointHttpContext ctx) {
		Validate.notNull(service);
		final StringBuilder str = new StringBuilder();
		final String formatParam = "f=" + ERestResponseFormatDto.PJSON.getRequestParamValue();
		// Trailing slashes are stripped, so "a/b/" and "a/b" both
		// become "a/b".
		final String endpointloc = StringUtils.stripEnd(service.getEndpointUrl(), "/") + "?" + formatParam;
		str.append(wrapDivWithClass(linkHtml(endpointloc, service.getContext()), "localurl"));
		if (service.getEndpointUrlRemoteConfigured().isPresent()) {
			final String endpointurlremote = service.getEndpointUrlRemoteConfigured().get();
			// The remote URL serves as both href and label, and target='_blank' opens it in a new
			// browser window or tab.
			str.append(wrapDivWithClass(blankLinkHtml(endpointurlremote, service.getEndpointUrlRemoteConfigured().get()), "remoteurl"));
		}
		if (service.getServiceConfigInfos().isPresent()) {
			final Collection<ServiceConfigInfoDto> configs = service.getServiceConfigInfos().get();
			str.append(wrapDivWithClass(describeServiceConfigs(configs), "resourceinfo"));
		}
		// service category
		str.append(wrapDivWithClass(escapeHtml(service.getServiceCategory().getName()), "resourcecat"));
		// esri proxy info (if any)
		if (EsriResourceProxy.isInitialized()) {
			// A null endpoint means nothing is written for the proxy.
			final IEsriResourceProxyEndpoint endpoint = EsriResourceProxy.getProxyInstance().getEndpoint(service);
			if (endpoint != null) {
				str.append(wrapDivWithClass(buildProxyEndpointHtml(endpoint, ctx), "resourceinfo-esri-proxy"));
			}
		}
		return wrapDivWithClass(str.toString(), "resourcecontainer");
	}

	private static String wrapDiv(final String data) {
		return wrapDivWithClass(data, null);
	}

	private static String escapeHtml(final String text) {
		// escapeHtml4 does not escape single quotes. Links put href in single quotes, so ' is
		// replaced with &#39; to keep the attribute from being closed early.
		return StringUtils.replace(StringEscapeUtils.escapeHtml4(text), "'", "&#39;");
	}

	private static String wrapDivWithClass(final String data, final String classname) {
		final StringBuilder str = new StringBuilder();
		// Null, empty or whitespace-only class names all produce a plain <div>; data is inserted
		// as given, so callers escape it beforehand.
		if (StringUtils.isBlank(classname)) {
			str.append("<div>");
		} else {
			str.append("<div class=\"" + classname + "\">");
		}
		str.append(data);
		str.append("</div>");
		return str.toString();
	}

	private static String linkHtml(final String url, final String displayname) {
		final StringBuilder str = new StringBuilder();
		str.append("<a href='");
		str.append(escapeHtml(url));
		str.append("'>");
		str.append(escapeHtml(displayname));
		str.append("</a>");
		return str.toString();
	}

	private static String blankLinkHtml(final String url, final String displayname) {
		final StringBuilder str = new StringBuilder();
		str.append("<a target='_blank' href='");
		str.append(escapeHtml(url));
		str.append("'>");
		str.append(escapeHtml(displayname));
		str.append("</a>");
		return str.toString();
	}

	/**
	 * Display multiple projects per service.
	 */
	private static String describeServiceConfigs(final Collection<ServiceConfigInfoDto> configs) {
		// Validate.notEmpty throws for a null or empty collection, so a present but empty config
		// list makes buildServiceHtml throw.
		Validate.notEmpty(configs);
		final StringJoiner names = new StringJoiner(", ");
		for (final ServiceConfigInfoDto cfg : configs) {
			// Each entry is escaped on its own and joined with ", ", giving for example "Roads
			// (id: 7), Rivers (id: 9)".
			names.add(escapeHtml(cfg.getProjectName() + " (id: " + cfg.getServiceId() + ")"));
		}
		return names.toString();
	}

	private static String buildProxyEndpointHtml(final IEsriResourceProxyEndpoint endpoint, final EndpointHttpContext ctx) {
		Validate.notNull(endpoint);
		final String proxyendpointuri = ctx.getBaseUri() + "/" + EsriResourceProxy.getContext();
		final String proxyendpointping = proxyendpointuri + "?ping";
		final StringBuilder str = new StringBuilder(wrapDiv(blankLinkHtml(proxyendpointping, IEsriResourceProxyEndpoint.getName())));
		// getUrl is an Optional; orElse(null) lets isNotBlank treat an absent URL like a blank
		// one.
		if (StringUtils.isNotBlank(endpoint.getUrl().orElse(null))) {
			str.append(wrapDiv("Resource URL: " + escapeHtml(endpoint.getUrl().get())));
		}
		if (StringUtils.isNotBlank(endpoint.getClientId())) {
			str.append(wrapDiv("Client ID: " + escapeHtml(endpoint.getClientId())));
		}
		// Only the presence of a secret is shown; its value is replaced by asterisks, as is the
		// password below.
		if (StringUtils.isNotBlank(endpoint.getClientSecret())) {
			str.append(wrapDiv("Client Secret: *****"));
		}
		if (StringUtils.isNotBlank(endpoint.getHostRedirect())) {
			str.append(wrapDiv("Host Redirect: " + escapeHtml(endpoint.getHostRedirect())));
		}
		if (StringUtils.isNotBlank(endpoint.getOAuth2Endpoint())) {
			str.append(wrapDiv("OAuth2Endpoint: " + escapeHtml(endpoint.getOAuth2Endpoint())));
		}
		if (StringUtils.isNotBlank(endpoint.getTokenServiceUri())) {
			str.append(wrapDiv("Token Service URI: " + escapeHtml(endpoint.getTokenServiceUri())));
		}
		if (StringUtils.isNotBlank(endpoint.getUsername())) {
			str.append(wrapDiv("Username: " + escapeHtml(endpoint.getUsername())));
		}
		if (StringUtils.isNotBlank(endpoint.getPassword())) {
			str.append(wrapDiv("Password: *****"));
		}
		// Values of 0 and above are printed, and -1 or below is skipped; the rate-limit period
		// follows the same rule.
		if (endpoint.getRateLimit() > -1) {
			str.append(wrapDiv("Rate Limit: " + Integer.toString(endpoint.getRateLimit())));
		}
		if (endpoint.getRateLimitPeriod() > -1) {
			str.append(wrapDiv("Rate Limit Period: " + Integer.toString(endpoint.getRateLimitPeriod())));
		}
		return str.toString();
	}

	private static List<IRestResourceResultLocalServiceInfo> filterStaticServices(final Collection<IRestResourceResultLocalServiceInfo> services) {
		// Compares by identity with the enum constant, so a null operation type simply fails the
		// test.
		return services.stream().filter(service -> service.getServiceOperationType() == ERestServiceOperationTypeDto.STATIC).collect(Collectors.toList());
	}

	private static Map<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> groupDynamicServicesByType(final Collection<IRestResourceResultLocalServiceInfo> services) {
		// Dynamic services are grouped by getServiceType, the groups are sorted by the enum's
		// declaration order and copied into a LinkedHashMap that keeps that order. A null service
		// type makes groupingBy throw a NullPointerException, and the merge function never runs
		// because the grouped keys are already unique.
		return services.stream().filter(service -> service.getServiceOperationType() == ERestServiceOperationTypeDto.DYNAMIC)
						.collect(Collectors.toList())
						.parallelStream()
						.collect(Collectors.groupingBy(service -> service.getServiceType(), Collectors.mapping(service -> service, Collectors.toList())))
						.entrySet().stream()
						.sorted(Map.Entry.comparingByKey())
						.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldvalue, newvalue) -> oldvalue, LinkedHashMap::new));
	}

}
