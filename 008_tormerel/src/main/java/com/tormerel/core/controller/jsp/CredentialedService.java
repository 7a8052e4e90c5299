/*
 * Adapts an endpoint and its credentials to a service definition, using the endpoint as both name
 * and identifier and returning null for the provider and the description.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.access.credentials.Credentials;
import com.tormerel.core.provider.Provider;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceObject;
import com.tormerel.functions.geoserver.types.GeoServerTypes;

import java.util.Optional;

public class CredentialedService implements ServiceDefinition<GeoServerTypes.Service>
{

	private static final long serialVersionUID = 7289831888029952125L;

	private final String identifier;

	private final Credentials credentials;

	
	
	public CredentialedService(final String endPoint, final Credentials credentials)
	{
		identifier = endPoint;
		this.credentials = credentials;
	}

	@Override
	public Optional<Credentials> optCredentials()
	{
		// Optional.of throws NullPointerException when the constructor received null credentials.
		return Optional.of(credentials);
	}

	@Override
	public Provider<ServiceObject<GeoServerTypes.Service>> getProvider()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return identifier;
	}

	@Override
	public String getDescription()
	{
		return null;
	}

	@Override
	public String getIdentifier()
	{
		return identifier;
	}

}
