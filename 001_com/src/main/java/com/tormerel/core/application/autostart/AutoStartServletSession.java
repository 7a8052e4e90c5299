/*
 * Keeps session attributes in a private HashMap instead of a container session, so auto-start code
 * can store state without a servlet container; invalidate just empties the map.
 */
package com.tormerel.core.application.autostart;

import com.tormerel.core.util.http.servlet.HttpSessionWrapper;

import java.util.HashMap;
import java.util.Map;

public class AutoStartServletSession extends HttpSessionWrapper {

	private Map<String, Object> attributes;

	public AutoStartServletSession() {
		super(null);
		attributes = new HashMap<>();
	}

	@Override
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	@Override
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	@Override
	public void invalidate() {
		attributes.clear();
	}
}
