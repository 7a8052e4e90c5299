package com.tormerel.rest.provider.inject;

import com.google.inject.Injector;
import com.tormerel.core.application.ApplicationLifecycle;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.ext.Provider;

/**
 * Fills the {@code @com.google.inject.Inject} fields of the jakarta REST resources from the application's
 * injector. The JAX-RS runtime creates a resource for each request and knows nothing of Guice; this filter
 * runs after the request was matched, when the resource instance exists, and before its method is invoked.
 */
@Provider
public class ResourceMembersInjector implements ContainerRequestFilter {

	@Override
	public void filter(final ContainerRequestContext requestContext) {
		// The injector is looked up on each request, not once when the filter is made.
		final Injector injector = ApplicationLifecycle.getInjector();
		// A request filter without @PreMatching runs after matching. The list holds the resource
		// and any sub-resource locators, and each one is injected.
		for (final Object resource : requestContext.getUriInfo().getMatchedResources()) {
			injector.injectMembers(resource);
		}
	}
}
