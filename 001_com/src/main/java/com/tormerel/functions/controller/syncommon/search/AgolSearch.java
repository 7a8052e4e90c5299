package com.tormerel.functions.controller.syncommon.search;

import com.tormerel.comm.beans.scom.Type_Request_Syncommon;
import com.tormerel.comm.beans.scom.Type_Response_Agolsearch;
import com.tormerel.comm.beans.scom.Type_Response_Syncommon;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.landingpage.ContentSearch;
import com.tormerel.core.config.appli.landingpage.ContentSearchSource;
import com.tormerel.core.config.appli.landingpage.LandingPage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.sharing.search.SearchRequest;
import com.tormerel.functions.impl.sharing.search.SearchResponse;
import com.tormerel.rest.provider.json.GsonReader;

import org.apache.commons.lang3.StringUtils;

/**
 * The action <code>agolsearch</code> of the syn_common requests: searches the items of ArcGIS
 * Online for the query of the request. The portal is the first source of the landing page's
 * content search (the ArcGIS Online one, {@link ContentSearch#ARCGIS_ONLINE_CONTENT_SEARCH}, where
 * it has none or the landing page configures it); it is asked without a login, so the search finds
 * the public items.
 */
public final class AgolSearch {

	private AgolSearch() {
		// static only
	}

	/**
	 * Runs the search and returns one page of the found items ({@link Type_Response_Agolsearch}).
	 * An error that the portal answers with is carried in the response, as the portal sent it.
	 * 
	 * @param request the request; its query is the portal's search query (parameter q)
	 * @return the found items
	 * @throws IllegalArgumentException when the request has no query
	 * @throws com.tormerel.core.util.UncheckedException when the portal gives no search result
	 */
	public static Type_Response_Syncommon search(final Type_Request_Syncommon request) {
		// A null, empty or whitespace-only query is rejected before the portal is contacted.
		if (StringUtils.isBlank(request.getQuery())) {
			throw new IllegalArgumentException("no query found!");
		}

		// Only the URL of the source is used here. No login is passed.
		final SearchRequest searchRequest = new SearchRequest(new PortalUrl(searchSource().getUrl()), null);
		searchRequest.setQuery(request.getQuery());
		// the search request reads its reply as a SearchResponse
		final SearchResponse response = (SearchResponse) searchRequest.create();

		final Type_Response_Agolsearch result = new GsonReader<Type_Response_Agolsearch>().readFromAgol(Type_Response_Agolsearch.class,
				response.asString());
		// An unreadable reply, or a failed reply without an error body, throws. A reply that has
		// an error body is returned even when the request itself failed.
		if (result == null || (result.getError() == null && !response.isSuccess())) {
			throw ThrowableUtil.create("ArcGIS Online search failed: " + response.asString());
		}
		// The portal's error is only logged. The result still goes to the client with that error
		// inside it.
		if (result.getError() != null) {
			Logs.CONTROLLER.warn("ArcGIS Online search failed: " + result.getError().getMessage());
		}
		return result;
	}

	/**
	 * The first source of the landing page's content search (ArcGIS Online where the landing page configures it); ArcGIS
	 * Online where the landing page has no content search.
	 */
	private static ContentSearchSource searchSource() {
		final LandingPage landingPage = ApplicationContext2.getInstance().getLandingPage();
		// A missing landing page, no content search, or an empty source list all fall back to the
		// ArcGIS Online source.
		if (landingPage == null || !landingPage.hasContentSearch() || landingPage.getContentSearch().getSources().isEmpty()) {
			return ContentSearch.ARCGIS_ONLINE_CONTENT_SEARCH;
		}
		// Only the first source is searched; any further sources are ignored.
		return landingPage.getContentSearch().getSources().get(0);
	}
}
