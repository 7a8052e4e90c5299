/*
 * Wraps a value and hands it to the context for release only when close runs, so using it in
 * try-with-resources frees it at the end of the block.
 */
package com.tormerel.resource.impl;

import com.tormerel.resource.Resource;
import com.tormerel.handler.ISoeContext;

final class ImmediateResource implements Resource {

	private final Object resource;
	private final ISoeContext context;

	ImmediateResource(Object resource, ISoeContext context) {
		this.resource = resource;
		this.context = context;
	}

	@Override
	public final void close() {
		context.releaseImmediately(resource);
	}

	@Override
	public final boolean isNull() {
		return (resource == null);
	}

	@Override
	public final Object getValue() {
		return resource;
	}

}
