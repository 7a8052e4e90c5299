/*
 * Rewrites the response body with the regex rules parsed from the request's syn_urlmap header, or
 * passes the request straight through when those rules are empty. Otherwise the response is
 * wrapped so the rest of the chain writes into a buffer. After the chain returns, finish flushes
 * the writer and applies the rules, leaving JPG or PNG bytes unchanged, then writes the result
 * with a Content-Length.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.controller.filter.rewriting.UrlRewriteMap;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteMaps;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteResponseWrapper;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

/**
 * The URL rewrite filter rewrites absolute URLs in textual response content.
 */
public class UrlRewriteFilter extends AbstractFilter {

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    @Override
    public void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, FilterChain chain) throws IOException, ServletException {

        UrlRewriteMap urlMap = UrlRewriteMaps.from(request);
        // A blank header gives the shared empty map. A header with any entry that is not exactly
        // one key;value pair gives an initialized but empty map, which counts as invalid and is
        // logged.
        if (urlMap.isEmpty()) {
            if (urlMap.isInvalid()) {
                ThrowableUtil.logWarning(Logs.CONTROLLER, "no valid url mapping could be resolved from header value (" + UrlRewriteMaps.getHeader(request) + ")", null);
            }
            chain.doFilter(request.getServletRequest(), response.getResponse());
            return;
        }
        
        logChrono("UrlRewriteFilter, (" + getRequestUrl(request) + ", syn_urlmap: " + UrlRewriteMaps.getHeader(request) + "), doFilter entered...");

        logChrono("UrlRewriteFilter, setting up response wrapper...");
        UrlRewriteResponseWrapper rewriteResponse = new UrlRewriteResponseWrapper(response.getResponse(), urlMap);

        logChrono("UrlRewriteFilter, before continuing in filter chain...");
        chain.doFilter(request.getServletRequest(), rewriteResponse);

        logChrono("UrlRewriteFilter, about to finalize content...");
        // Must come after the chain, or the buffered body never reaches the real response; it does
        // nothing if the chain never opened the output.
        rewriteResponse.finish();

        logChrono("UrlRewriteFilter, - rewrite duration (ms): " + rewriteResponse.getRewriteDuration());
    }
}
