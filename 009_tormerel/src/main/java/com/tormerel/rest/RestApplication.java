package com.tormerel.rest;

import com.tormerel.rest.api.info.InfoResource;
import com.tormerel.rest.provider.gson.GsonJsonWriter;

import java.util.HashSet;
import java.util.Set;

import jakarta.ws.rs.core.Application;

/**
 * The JAX-RS application of the jakarta REST resources (com.tormerel.rest.api of this generation).
 * <p>
 * The host serves it under {@code /webauthor/rest}; a resource or provider of this generation is
 * registered here when it comes into the build.
 */
public class RestApplication extends Application {

	/**
	 * @return the resource and provider classes of the application
	 */
	@Override
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> classes = new HashSet<>();
		classes.add(InfoResource.class);
		classes.add(GsonJsonWriter.class);
		return classes;
	}
}
