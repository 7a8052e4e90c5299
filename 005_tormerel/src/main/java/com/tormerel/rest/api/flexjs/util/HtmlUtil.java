/*
 * Builds an HTML fragment of nested div elements that lists a collection of local REST services.
 * asHtml puts the static services in one section and groups the dynamic services by service type,
 * one section per type in key order; services of any other operation type appear in neither
 * section. renderServiceInfo turns each service into a container holding its local link, optional
 * remote link, config info and category. When the Esri resource proxy is initialized and has an
 * endpoint for that service, the container also gets a proxy summary from describeProxyEndpoint.
 * All markup comes from wrapInClassDiv and the two link builders, and nothing is kept between
 * calls.
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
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
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * HTML utilities
 */
public class HtmlUtil
{
	/**
	 * Private so the class is used only through its static methods.
	 */
	private HtmlUtil()
	{
	}

	/**
	 * Create HTML from the service collection details.
	 * 
	 * @param serviceInfos info which will be used to describe services, not <code>null</code>
	 * @return HTML, never <code>null</code>
	 */
	public static String asHtml(final RestResourceResultLocalCollectionServiceInfo serviceInfos, final EndpointHttpContext requestContext)
	{
		// Only serviceInfos is checked; requestContext is read only when a proxy endpoint matches
		// some service.
		Validate.notNull(serviceInfos);

		final StringBuilder sb = new StringBuilder();

		// An empty collection still yields the outer "services" div, holding just the "empty"
		// message.
		if (serviceInfos.isEmpty()) {
			sb.append(wrapInClassDiv("no services found", "empty"));
		}
		else {
			// static resources
			final List<IRestResourceResultLocalServiceInfo> staticServices = filterStaticServices(serviceInfos.getItemsUnmodifiable());

			// The static section, heading included, is left out entirely when no item is STATIC.
			if (CollectionUtils.isNotEmpty(staticServices)) {
				final StringBuilder sbStatic = new StringBuilder();

				sbStatic.append(wrapInClassDiv("Static Services", "info"));

				for (final IRestResourceResultLocalServiceInfo serviceInfo : staticServices) {
					sbStatic.append(renderServiceInfo(serviceInfo, requestContext));
				}

				sb.append(wrapInClassDiv(sbStatic.toString(), "servicetype"));
			}

			// group dynamic resources
			final Map<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> dynServices = groupDynamicServicesByType(serviceInfos.getItemsUnmodifiable());
			// Each map entry becomes one "servicetype" section whose heading is the type's info
			// text, in the order the grouping method sorted the keys.
			if (MapUtils.isNotEmpty(dynServices)) {
				for (final Map.Entry<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> entry : dynServices.entrySet()) {
					final StringBuilder sbServiceType = new StringBuilder();

					sbServiceType.append(wrapInClassDiv(entry.getKey().getInfo(), "info"));

					for (final IRestResourceResultLocalServiceInfo serviceInfo : entry.getValue()) {
						sbServiceType.append(renderServiceInfo(serviceInfo, requestContext));
					}

					sb.append(wrapInClassDiv(sbServiceType.toString(), "servicetype"));
				}
			}
		}

		return wrapInClassDiv(sb.toString(), "services");
	}

	private static String renderServiceInfo(final IRestResourceResultLocalServiceInfo serviceInfo, final EndpointHttpContext context)
	{
		Validate.notNull(serviceInfo);
		final StringBuilder sb = new StringBuilder();

		// Every local link asks for the PJSON response format through the shared format query
		// parameter.
		final String fParam = RestUtil.FORMAT_QUERY_PARAMETER + "=" + ERestResponseFormat.PJSON.getRequestParamValue();
		// Trailing slashes are stripped from the endpoint URL before the query is appended; the
		// link text is the service context.
		sb.append(wrapInClassDiv(link(StringUtils.stripEnd(serviceInfo.getEndpointUrl(), "/") + "?" + fParam, serviceInfo.getContext()), "localurl"));

		// The configured remote URL serves as both href and link text and opens in a new window.
		if (serviceInfo.getEndpointUrlRemoteConfigured().isPresent()) {
			sb.append(wrapInClassDiv(blankTargetLink(serviceInfo.getEndpointUrlRemoteConfigured().get(), serviceInfo.getEndpointUrlRemoteConfigured().get()), "remoteurl"));
		}

		// The config infos are present here, so joinServiceConfigs only fails if the collection is
		// empty.
		if (serviceInfo.getServiceConfigInfos().isPresent()) {
			sb.append(wrapInClassDiv(joinServiceConfigs(serviceInfo.getServiceConfigInfos().get()), "resourceinfo"));
		}

		sb.append(wrapInClassDiv(serviceInfo.getServiceCategory().getName(), "resourcecat"));

		// esri resource proxy
		if (EsriResourceProxy.isInitialized()) {
			// A null endpoint means the proxy does not handle this service, so no proxy block is
			// added.
			final IEsriResourceProxyEndpoint proxyEndpoint = EsriResourceProxy.getProxyInstance().getEndpoint(serviceInfo);

			if (proxyEndpoint != null) {
				sb.append(wrapInClassDiv(describeProxyEndpoint(proxyEndpoint, context), "resourceinfo-esri-proxy"));
			}
		}

		return wrapInClassDiv(sb.toString(), "resourcecontainer");
	}

	/**
	 * Passing a null class makes wrapInClassDiv emit a bare div tag.
	 */
	private static String wrapInDiv(final String content)
	{
		return wrapInClassDiv(content, null);
	}

	private static String wrapInClassDiv(final String content, final String className)
	{
		final StringBuilder sb = new StringBuilder();

		// A null, empty or whitespace-only class name gives a div with no class attribute.
		if (StringUtils.isBlank(className)) {
			sb.append("<div>");
		}
		else {
			sb.append("<div class=\"" + className + "\">");
		}

		sb.append(content);

		sb.append("</div>");

		return sb.toString();
	}

	/**
	 * The href goes in single quotes, so the title is the visible link text.
	 */
	private static String link(final String href, final String title)
	{
		final StringBuilder sb = new StringBuilder();

		sb.append("<a");
		sb.append(" href='" + href + "'");
		sb.append(">");
		sb.append(title);
		sb.append("</a>");

		return sb.toString();
	}

	private static String blankTargetLink(final String href, final String title)
	{
		final StringBuilder sb = new StringBuilder();

		sb.append("<a");
		sb.append(" target='_blank'");
		sb.append(" href='" + href + "'");
		sb.append(">");
		sb.append(title);
		sb.append("</a>");

		return sb.toString();
	}

	private static String joinServiceConfigs(final Collection<ServiceConfigInfoDto> serviceConfigInfos)
	{
		// Fails with an exception on null or empty input. For example, two configs give "P1 (id:
		// 4), P2 (id: 7)".
		Validate.notEmpty(serviceConfigInfos);

		final StringJoiner sj = new StringJoiner(", ");

		for (final ServiceConfigInfoDto serviceConfigInfo : serviceConfigInfos) {
			sj.add(serviceConfigInfo.getProjectName() + " (id: " + serviceConfigInfo.getServiceId() + ")");
		}

		return sj.toString();
	}

	private static String describeProxyEndpoint(final IEsriResourceProxyEndpoint proxyEndpoint, final EndpointHttpContext context)
	{
		Validate.notNull(proxyEndpoint);

		// The admin page URI is the request's base URI plus the proxy context, and "?ping" is
		// added as a bare query key.
		final String proxyAdminPageUri = context.getBaseUri() + "/" + EsriResourceProxy.getContext();
		final String proxyAdminPagePing = proxyAdminPageUri + "?ping";

		final StringBuilder sb = new StringBuilder(wrapInDiv(HtmlUtil.blankTargetLink(proxyAdminPagePing, IEsriResourceProxyEndpoint.getName())));

		// orElse(null) lets an absent URL and a blank URL both skip this line.
		if (StringUtils.isNotBlank(proxyEndpoint.getUrl().orElse(null))) {
			sb.append(wrapInDiv("Permitted Request Pattern: " + proxyEndpoint.getUrl().get()));
		}

		// Each extra permitted pattern gets its own div; a null list would throw here.
		for (final String urlPattern : proxyEndpoint.getUrlPatternsAdditionalPermitted()) {
			sb.append(wrapInDiv("Permitted Request Pattern: " + urlPattern));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getClientId())) {
			sb.append(wrapInDiv("Client ID: " + proxyEndpoint.getClientId()));
		}

		// Only the presence of the secret is shown, never its value; the password below is handled
		// the same way.
		if (StringUtils.isNotBlank(proxyEndpoint.getClientSecret())) {
			sb.append(wrapInDiv("Client Secret: *****"));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getHostRedirect())) {
			sb.append(wrapInDiv("Host Redirect: " + proxyEndpoint.getHostRedirect()));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getOAuth2Endpoint())) {
			sb.append(wrapInDiv("OAuth2Endpoint: " + proxyEndpoint.getOAuth2Endpoint()));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getTokenServiceUri())) {
			sb.append(wrapInDiv("Token Service URI: " + proxyEndpoint.getTokenServiceUri()));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getUsername())) {
			sb.append(wrapInDiv("Username: " + proxyEndpoint.getUsername()));
		}

		if (StringUtils.isNotBlank(proxyEndpoint.getPassword())) {
			sb.append(wrapInDiv("Password: *****"));
		}

		// A value of -1 or lower leaves the line out, while 0 is still shown; the period below
		// follows the same rule.
		if (proxyEndpoint.getRateLimit() > -1) {
			sb.append(wrapInDiv("Rate Limit: " + Integer.toString(proxyEndpoint.getRateLimit())));
		}

		if (proxyEndpoint.getRateLimitPeriod() > -1) {
			sb.append(wrapInDiv("Rate Limit Period: " + Integer.toString(proxyEndpoint.getRateLimitPeriod())));
		}

		return sb.toString();
	}

	private static List<IRestResourceResultLocalServiceInfo> filterStaticServices(final Collection<IRestResourceResultLocalServiceInfo> serviceInfos)
	{
		// Keeps the input order of the STATIC items.
		return serviceInfos.stream().filter(p -> p.getServiceOperationType() == ERestServiceOperationTypeDto.STATIC).collect(Collectors.toList());
	}

	private static Map<ERestServiceTypeDto, List<IRestResourceResultLocalServiceInfo>> groupDynamicServicesByType(final Collection<IRestResourceResultLocalServiceInfo> serviceInfos)
	{
		// Keeps only DYNAMIC items and groups them by service type into lists. The entries are
		// then sorted by the keys' natural order and collected into a LinkedHashMap so that order
		// survives. Keys are unique after grouping, so the merge function that keeps the first
		// value is never reached.
		return serviceInfos.stream() //
				.filter(p -> p.getServiceOperationType() == ERestServiceOperationTypeDto.DYNAMIC) //
				.collect(Collectors.toList()).parallelStream() //
				.collect(Collectors.groupingBy(IRestResourceResultLocalServiceInfo::getServiceType, Collectors.mapping((IRestResourceResultLocalServiceInfo p) -> p, Collectors.toList()))) //
				.entrySet().stream() //
				.sorted(Map.Entry.comparingByKey()) //
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
	}
}
