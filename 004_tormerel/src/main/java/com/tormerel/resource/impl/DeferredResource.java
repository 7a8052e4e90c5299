/*
 * Wraps a value whose release is registered with the context when the wrapper is built, so close
 * does nothing and calling it twice is harmless.
 */
package com.tormerel.resource.impl;

import com.tormerel.resource.Resource;
import com.tormerel.handler.ISoeContext;

final class DeferredResource implements Resource {

	private final Object resource;

	DeferredResource(Object resource, ISoeContext context) {
		this.resource = resource;
		context.releaseLater(this.resource);
	}

	@Override
	public final void close() {
		// No-Op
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
