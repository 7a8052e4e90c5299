package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.Request;

import java.util.ArrayList;

/**
 * This class is the abstract base implementation of a request handler for {@link Request} which use a list of
 * key-values. For handling generic requests us another class.
 * 
 * @param <T>
 *            the request type
 */
public abstract class KeyValueRequestHandler<T extends Request> extends AbstractRequestHandler<T> {
	/** serial version UID */
	private static final long serialVersionUID = -73978678046730895L;

	/**
	 * Each entry is a two-element array, key then value; nothing here ever clears the list.
	 */
	private final ArrayList<String[]> pairs = new ArrayList<>();

	/**
	 * @return the collected key-value pairs
	 */
	protected ArrayList<String[]> resolveUserMessage() {
		// Returns the live list, so changes by the caller show up in later calls.
		return pairs;
	}

	protected void addPair(final String key, final String value) {
		pairs.add(new String[] { key, value });
	}
}
