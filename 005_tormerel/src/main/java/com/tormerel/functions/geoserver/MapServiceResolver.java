/*
 * Maps project configuration objects (map collections, service references, layer mappings and base
 * layers) to a layer source by creating a handler for the referenced Service through ServiceType.
 * A failure while creating the handler marks the Service config as disabled, with a message naming
 * its server and service attributes, and the exception is rethrown. The exception is a REST error
 * that RestartGuard flags, which is only logged. Apart from dynamic layers, which carry their own
 * source, each entry point goes through getMapServiceForService.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.application.restart.RestartGuard;
import com.tormerel.core.config.ConfigError;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingLookup;
import com.tormerel.functions.geoserver.agsrest.operation.errors.RestException;
import com.tormerel.functions.geoserver.servicekind.ServiceType;

public class MapServiceResolver
{
	private MapServiceResolver()
	{
	}
	
	/**
	 * Returns null when ServiceType yields no handler. The first two branches rethrow the original
	 * exception; for any other RuntimeException with a non-null service, the ConfigError returned
	 * by disable is thrown in its place.
	 */
	public static LayerSource getMapServiceForService(final Service service)
	{
		LayerSource mapService = null;
		
		try
		{
			mapService = (LayerSource) ServiceType.createHandler(service).orElse(null);
		}
		catch (final RestException e)
		{
			if (RestartGuard.shouldRestart(e))
				ErrorLogger.log((Throwable) e);
			else
				disableService(service, e);
			
			throw e;
		}
		catch (final UncheckedException e)
		{
			if (service != null)
				disableService(service, e);
			
			throw e;
		}
		catch (final RuntimeException e)
		{
			if (service != null)
				throw disableService(service, e);
			
			throw e;
		}
		
		return mapService;
	}
	
	/**
	 * Builds the message from the service's server and service attributes and returns the
	 * ConfigError from disable so the caller can throw it.
	 */
	private static ConfigError disableService(final Service service, final RuntimeException e)
	{
		final LogBuffer buffer = new LogBuffer("Unsupported service configuration");
		buffer.append("server", service.getAttributeString("server"));
		buffer.append("service", service.getAttributeString("service"));
		return service.disable(buffer.toString(), e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
	}
	
	public static LayerSource<?> getMapServiceFromCollection(final MAPCOLLECTION_Config map)
	{
		return getMapServiceForService(map.getRef_Mapservice());
	}
	
	public static LayerSource<?> getMapServiceFromReference(final Mapservice_Reference_Base mapref)
	{
		return getMapServiceForService(mapref.getRef_Mapservice());
	}
	
	public static LayerSource<?> getMapServiceFromResource(final LayerMapping resource)
	{
		resource.check();
		return getMapServiceForService(resource.getMapService());
	}
	
	public static LayerSource<?> getMapServiceForLayer(final BaseLayer<?> layer)
	{
		// Dynamic layers already know their source; other layers need a layer mapping, and a
		// missing mapping is reported as a should-never-happen error.
		if (layer instanceof DynamicLayer)
			return ((DynamicLayer<?>) layer).getLayerSource();
		
		final LayerMapping resource = LayerMappingLookup.findMapping(layer);
		if (resource == null)
		{
			throw UncheckedException.thisShouldNeverHappen("configuration of the layer "
			                                                       + layer.getIdentifier()
			                                                       + " not found in the available map resources (project configurations)", null);
		}
		
		return getMapServiceFromResource(resource);
	}
}
