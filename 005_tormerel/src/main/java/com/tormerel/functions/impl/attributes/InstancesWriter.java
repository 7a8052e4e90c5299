/*
 * Writes an instances attribute naming the machine and the service that the server admin reports
 * for an ArcGIS service. buildInstances first rules out unsupported services. It then finds the
 * admin for the service's connection URL through the injector, asks it for instances by folder and
 * service name, and formats the result. When no admin or no instance is found, the value collapses
 * to an empty string.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.agsrest.ArcGisServiceState;
import com.tormerel.functions.geoserver.agsrest.admin.ServerAdminRegistry;
import com.tormerel.functions.geoserver.agsrest.admin.instance.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;

import org.apache.commons.lang3.StringUtils;

class InstancesWriter extends AttributeWriter
{

	InstancesWriter(Service2<?> service)
	{
		super(service);
	}

	@Override
	public void write(AnyElement anyElement)
	{
		logProgress("Instances...");
		anyElement.setAttribute( "instances", buildInstances() );
	}

	private String buildInstances()
	{
		if ( isUnsupported() )
		{
			return "";
		}
		ArcGisServiceState<?> arcGisService = (ArcGisServiceState<?>) service;
		return ApplicationServer.getInjector().getInstance( ServerAdminRegistry.class )
				.findAdmin( arcGisService.getConnection().getUrl() )
				.flatMap( d -> d.findInstances(
						ServiceNames.getFolderName( arcGisService ), ServiceNames.getServiceName( arcGisService ) ) )
				.map( InstancesWriter::formatPath )
				.orElse( "" );
	}

	private boolean isUnsupported()
	{
		// Non-ArcGIS services, feature services and services with a blank folder or service name
		// get no lookup; this guard is also what makes the cast in buildInstances valid.
		return !( service instanceof ArcGisServiceState )
				|| service instanceof AgsFeatureService
				|| StringUtils.isBlank( ServiceNames.getFolderName( service ) )
				|| StringUtils.isBlank( ServiceNames.getServiceName( service ) );
	}

	/**
	 * For example, machine host1 and name Roads give host1/Roads.
	 */
	private static String formatPath( ServiceLayer path )
	{
		StringBuilder formattedPath = new StringBuilder();
		formattedPath.append( path.getMachine() );
		formattedPath.append( "/" );
		formattedPath.append( path.getName() );
		return formattedPath.toString();
	}

}
