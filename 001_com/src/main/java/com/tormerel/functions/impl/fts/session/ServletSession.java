/*
 * Keeps session attributes in a plain in-memory HashMap that stands in for a servlet session.
 * Missing names read back as null, and invalidate just empties the map.
 */
package com.tormerel.functions.impl.fts.session;

import com.tormerel.core.util.http.servlet.HttpSessionWrapper;

import java.util.HashMap;
import java.util.Map;

public class ServletSession extends HttpSessionWrapper {

	private Map<String, Object> attributes = new HashMap<String, Object>();

	public ServletSession() {
		super(null);
	}

	@Override
	public Object getAttribute(String thisName) {
		return attributes.get(thisName);
	}

	@Override
	public void setAttribute(String thisName, Object anAttribute) {
		attributes.put(thisName, anAttribute);
	}

	@Override
	public void invalidate() {
		attributes.clear();
	}
}
