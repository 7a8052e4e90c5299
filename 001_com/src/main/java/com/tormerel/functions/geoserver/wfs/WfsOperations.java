/*
 * Pairs one WFS request type with the request method keys listed for it and answers lookups by
 * HTTP method. getValueFor and getSupportedMethod both search the list through findOperation,
 * which returns the first matching key, so the earlier entry wins when two keys match the same
 * method.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.functions.geoserver.ows.CapabilityEnum;
import com.tormerel.functions.geoserver.ows.CapabilityKey;
import com.tormerel.functions.geoserver.ows.VendorCapabilityProvider;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WfsOperations implements VendorCapabilityProvider
{
	private final WfsRequestType service;
	private final List<CapabilityKey> methods;

	public WfsOperations(WfsRequestType service, List<CapabilityKey> methods)
	{
		this.service = service;
		this.methods = methods;
	}

	public WfsRequestType getServiceInfo()
	{
		return service;
	}

	@Override
	public String getValueFor(RequestMethod requestType)
	{
		CapabilityKey capability = findOperation(requestType);
		// Null when no listed key matches the method.
		return capability == null ? null : capability.getName();
	}

	/**
	 * Gets the method with which the application can communicate with the service.
	 * Only GET is supported.
	 */
	public RequestMethod getSupportedMethod()
	{
		CapabilityKey getRequest = findOperation(RequestMethod.GET);
		// GET is reported only when a GET key exists; otherwise the result is null, even if other
		// methods are listed.
		return getRequest != null ? RequestMethod.GET : null;
	}

	private CapabilityKey findOperation(RequestMethod requestType)
	{
		// An empty list yields null.
		for (CapabilityKey ops : methods)
		{
			if (ops.matchesType(requestType))
			{
				return ops;
			}
		}

		return null;
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Only the request type is printed; the method list is left out.
		builder.append(service);

		return builder.toString();
	}

	@Override
	public CapabilityEnum getCapabilityEnum()
	{
		return getServiceInfo();
	}
}
