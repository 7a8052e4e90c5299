/*
 * Builds a portal search request on the sharing/rest/search path, with the query set through
 * setQuery plus fixed paging and format parameters from SearchRequestParams. The JSON reply is
 * turned into a SearchResponse. setQuery must be called before the request context is built, or
 * the query parameter is sent with a null value.
 */
package com.tormerel.functions.impl.sharing.search;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.request.AbstractPortalRequest;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import java.nio.charset.Charset;

public class SearchRequest extends AbstractPortalRequest {
    private static final PathTemplate SEARCH_PATH = new PathTemplate("sharing/rest/search");

    private String query;

    public SearchRequest(PortalUrl portalUrl, PortalAuth authentication) {
        super(portalUrl, authentication);
    }


    @Override
    protected ParameterList createRequestContext() {
        // The parameters are rebuilt from the current query on every call, so a later setQuery
        // affects the next request.
        return new SearchRequestParams()
                .withQuery(this.query)
                .toParams();
    }

    protected SearchResponse parseResponse2(JsonResponse resp) {
        // The content goes to bytes through the platform default charset and is then decoded as
        // UTF-8 before it is wrapped.
        return new SearchResponse(new String(resp.getContent().getBytes(), Charset.forName("utf-8")));
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected String getRequestPath() {
        return SEARCH_PATH.format();
    }

    /**
     * Delegates so that the override returns the narrower SearchResponse type.
     */
    @Override
    protected SearchResponse parseResponse(JsonResponse resp) {
        return parseResponse2(resp);
    }
}
