/*
 * Caches one request wrapper per thread through a soft reference, so repeated lookups during the
 * same request reuse it.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.ThrowableUtil;

import java.lang.ref.SoftReference;

import javax.servlet.http.HttpServletRequest;

public class HttpRequestWrapper {

	private static ThreadLocal<SoftReference<IHttpRequestWrapper>>	threadLocalWrapper	= new ThreadLocal<>();

	private HttpRequestWrapper() {
		// util class
	}

	/**
	 * Create or return an existing instance of {@link IHttpRequestWrapper} associated with the current Thread
	 */
	public static IHttpRequestWrapper fromRequest(HttpServletRequest servletRequest) {
		SoftReference<IHttpRequestWrapper> softRef = threadLocalWrapper.get();
		if (softRef != null) {
			IHttpRequestWrapper wrapper = softRef.get();
			// Reused only for the identical servlet request object; a different request, or a
			// reference cleared by the garbage collector, gets a fresh wrapper that replaces the
			// cached one.
			if (wrapper != null && wrapper.getServletRequest() == servletRequest)
				return wrapper;
		}
		IHttpRequestWrapper newWrapper = new HttpRequestWrapperImpl(servletRequest);
		threadLocalWrapper.set(new SoftReference<IHttpRequestWrapper>(newWrapper));
		return newWrapper;
	}

	public static IHttpRequestWrapper getInstanceFromCurrentThread() {
		SoftReference<IHttpRequestWrapper> softRef = threadLocalWrapper.get();
		if (softRef != null) {
			// May return null when the soft reference has been cleared; throws only when nothing
			// was set or after removeFromContext.
			return softRef.get();
		}
		throw ThrowableUtil.create("No request attached to current Thread");
	}

	/**
	 * Removes the thread-local wrapper from the current thread.
	 */
	public static void removeFromContext() {
		threadLocalWrapper.remove();
	}

}
