package com.tormerel.core.controller.filter.rewriting;

import com.tormerel.core.util.Cache;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.HttpHeaderName;

import org.apache.commons.lang3.StringUtils;

/**
 * Central access point to the URL map cache and underlying entries. A URL map used to rewrite URLs is identified by
 * the value of the header being used as a reference source for the rewriting elements.
 */
public class UrlRewriteMaps {

    // cache map to store url-rewrite maps
    private static Cache<String, UrlRewriteMap> cache = new Cache<String, UrlRewriteMap>("URL rewrite maps", UrlRewriteMap.class);

    /**
     * Just a single empty map, returned for requests without rewrite rules to avoid creating multiple empty instances.
     */
    private static final UrlRewriteMap EMPTY_MAP = UrlRewriteMap.create(null);

    private UrlRewriteMaps() {
        // hide constructor
    }

    /**
     * Gets the URLMAP header from the given request.
     * 
     * @param wrapper The request to be evaluated.
     * @return Any rewrite rules defined as header data or <code>null</code> if the request is <code>null</code> or the
     *         header cannot be read from the (wrapped) servlet request.
     */
    public static String getHeader(IHttpRequestWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        return wrapper.getHeaderValue(HttpHeaderName.SYN_URLMAP);
    }

    /**
     * Gets a URL rewrite map containing regular expressions used to replace specific URL elements.
     * 
     * @param request
     *            The servlet request.
     * @return URL map instances that are cached by their map representation. Thus the content of a map can be switched
     *         during runtime.
     * @see UrlRewriteMap#create(String)
     */
    public static UrlRewriteMap from(IHttpRequestWrapper request) {
        // the header value as retrieved from the request serves as cache key
        String urlMap = getHeader(request);
        // The exact header text is the cache key, so headers with the same rules but different
        // spelling get separate maps.
        if (StringUtils.isBlank(urlMap)) return EMPTY_MAP;

        // if the given URL map has not been cached yet, add it using a new UrlRewriteMap instance
        if (!cache.containsKey(urlMap)) {
            // The key is a header value from the request, so each new rule string adds a cache
            // entry and compiles its patterns.
            cache.put(urlMap, UrlRewriteMap.create(urlMap));
        }

        return cache.get(urlMap);
    }
}
