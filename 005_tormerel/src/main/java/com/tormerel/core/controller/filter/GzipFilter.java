/*
 * Compresses the response with gzip when the client's Accept-Encoding allows it, by passing a
 * GzipResponseStream down the chain and finishing it afterwards; otherwise the chain runs on the
 * plain response. Both paths write trace and timing lines to the shared chrono.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.L;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.util.EHttpRequestHeader;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

public class GzipFilter extends AFilter {

	public static final String GZIP = "gzip"; // must be lower case

	private static final int DEFAULT_THRESHOLD = 5000;

	/**
	 * Read from the compressionThreshold init parameter in init and handed to every
	 * GzipResponseStream.
	 */
	private int compressionThreshold;

	@Override
	public void doFilter(final IHttpRequestWrapper servletRequest, final HttpResponseAccess servletResponse, final FilterChain filterChain)
			throws IOException, ServletException {
		logChrono("GzipFilter, (" + getRequestUrl(servletRequest) + "), doFilter entered...");

		final long start = System.currentTimeMillis();

		final String acceptEncoding = servletRequest.getHeaderValue(EHttpRequestHeader.ACCEPT_ENCODING); // can be null
		// Case-sensitive substring test: 'deflate, gzip' matches, 'GZIP' does not, and a missing
		// header means no compression.
		final boolean acceptGZIP = acceptEncoding != null ? acceptEncoding.indexOf(GZIP) != -1 : false;

		if (acceptGZIP) {

			logChrono("GzipFilter, setting up response wrapper...");

			final GzipResponseStream responseStream = new GzipResponseStream(servletResponse.getResponse(), compressionThreshold);

			logChrono("GzipFilter (acceptGZIP=true), before continuing in filter chain...");

			filterChain.doFilter(servletRequest.getServletRequest(), responseStream);

			logChrono("GzipFilter, about to finalize content...");

			// Runs only after the chain has returned, and the status and size figures logged below
			// are read after it.
			responseStream.finish();

			final StringBuilder logBuilder = new StringBuilder("GzipFilter ");
			// A 304 response logs its status without sizes.
			if (responseStream.getStatus() == HttpServletResponse.SC_NOT_MODIFIED) {
				logBuilder.append(", status: ").append(HttpServletResponse.SC_NOT_MODIFIED);
			} else {
				logBuilder.append(", status: ").append(responseStream.getStatus()).append(", uncompressed size: ")
						.append(responseStream.getContentLength()).append(", compressed size: ").append(responseStream.getCompressedLength());
			}
			// Duration covers the chain and finish() together, while compression time is reported
			// by the stream itself.
			logBuilder.append(" - duration (ms): ").append(System.currentTimeMillis() - start);
			logBuilder.append(" - compression time (ms): ").append(responseStream.getCompressionTime());
			logChrono(logBuilder.toString());

		} else {
			logChrono("GzipFilter (acceptGZIP=false), before continuing in filter chain...");

			filterChain.doFilter(servletRequest.getServletRequest(), servletResponse.getResponse());

			logChrono("GzipFilter, gzip not supported - Request duration: " + (System.currentTimeMillis() - start));

			logChrono("GzipFilter,  doFilter end");
		}

	}

	@Override
	public void init(final FilterConfig filterConfig) {
		try {
			// A missing parameter (null) or a non-numeric one such as '5k' makes parseInt throw,
			// so the default of 5000 is used and the exception is logged.
			compressionThreshold = Integer.parseInt(filterConfig.getInitParameter("compressionThreshold"));
		} catch (final Exception e) {
			compressionThreshold = DEFAULT_THRESHOLD;
			L.log(e);
		}
	}

}
