/*
 * Builds the display name attribute for a service from its resource parameters. buildName starts
 * from the service identifier and replaces it whenever a resource exists. buildNameFor then picks
 * the form by resource type: the service URL for tile and layer resources, the service path plus
 * task for geoprocessing, and the service plus dataframe for everything else. toBuilder turns null
 * parameters into empty text, so missing parameters give blanks instead of failures.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GeoprocessingResource;
import com.tormerel.functions.geoserver.layer.ServiceLayerInfo;
import com.tormerel.functions.geoserver.tile.TileServiceRef;

import org.apache.commons.lang3.StringUtils;

class NameWriter extends AttributeWriter
{

  NameWriter(Service2<?> service)
  {
    super(service);
  }


  @Override
  public void write(AnyElement anyElement)
  {
    logProgress("Name...");
    anyElement.setAttribute( "name", buildName() );
  }


  public String buildName()
  {
    StringBuilder name = toBuilder( service.getIdentifier() );
    final GeoServerResource<?> definition = service.getResource();
    // The identifier is only a fallback for services with no resource; a resource whose parameters
    // are empty yields an empty name, not the identifier.
    if (definition != null)
    {
      name = buildNameFor( definition );
    }
    return name.toString();
  }

  private static StringBuilder buildNameFor( GeoServerResource<?> definition )
  {
    if ((definition instanceof TileServiceRef) || (definition instanceof ServiceLayerInfo))
    {
      return buildServiceUrl( definition );
    }
    if (definition instanceof GeoprocessingResource )
    {
      return buildServicePath( definition );
    }
    return buildDataframePath( definition );
  }


  private static StringBuilder buildServicePath( GeoServerResource<?> definition )
  {
    StringBuilder name = toBuilder( definition.getParameter( EndpointParam.SERVICE ) );
    String task = definition.getParameter( EndpointParam.TASK );
    if (!StringUtils.isBlank( task ))
    {
      // Avoids a double slash: service tools/ with task Buffer gives tools/Buffer, and so does
      // service tools.
      if (!name.toString().endsWith( "/" ))
      {
        name.append( "/" );
      }
      name.append(task);
    }
    return name;
  }

  private static StringBuilder buildServiceUrl( GeoServerResource<?> definition )
  {
    return toBuilder( definition.getParameter( EndpointParam.SERVICE_URL ) );
  }


  private static StringBuilder buildDataframePath( GeoServerResource<?> definition )
  {
    StringBuilder name = toBuilder( definition.getParameter(EndpointParam.SERVICE) );
    String dataframe   = definition.getParameter(EndpointParam.DATAFRAME);

    // With no service parameter, the URL is used and the dataframe is joined with " - ", so url
    // and Layers give url - Layers. Otherwise service Roads and dataframe Layers give
    // Roads//Layers.
    if (StringUtils.isBlank( name ))
    {
      name =   toBuilder( definition.getParameter(EndpointParam.SERVICE_URL) );
      if (!StringUtils.isBlank( dataframe ))
      {
        name.append(" - ").append(dataframe);
      }
    }
    else
    {
      if (!Objects.isVoid( dataframe ))
        name.append( "//" ).append( dataframe );
    }
    return name;
  }


  private static StringBuilder toBuilder( String string )
  {
    return (string != null) ? new StringBuilder( string ) : new StringBuilder("");
  }

}
