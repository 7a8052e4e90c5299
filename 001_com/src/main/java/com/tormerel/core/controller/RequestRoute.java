package com.tormerel.core.controller;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

/**
 *  This enum is used to identify the intended servlet by its path
 */
public enum RequestRoute {
	synadmin,
	/**
	 * synserver also matches the servlet path "externalcall.jsp".
	 */
	synserver("externalcall.jsp"),
	synmonitor,
	synredirect,
	synservice,
	synservicexml,
	syntile,
	syngui,
	synservicejson,
	synsopproxy;
	
	private String[] paths;
	
	private RequestRoute(String...paths) {
		this.paths = paths;
	}
	/**
	 * 
	 * @param request must not be null.
	 */
	public boolean matchesServletPath(IHttpRequestWrapper request) {
		String path = request.getServletPath();
		if (this.toString().equals(path)) {
			return true;
		}
		if (paths.length > 0) {
			for (String other : paths) {
				if (other.equals(request.getServletPath())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The route whose name or alternative path is the servlet path; returns null when nothing matches.
	 */
	public static RequestRoute fromServletPath(IHttpRequestWrapper request) {
		for (RequestRoute route : RequestRoute.values()) {
			if (route.matchesServletPath(request)) {
				return route;
			}
		}
		return null;
	}
}
