/*
 * Writes a projects attribute listing the service's valid project references, joined by comma and
 * space; light clients skip it entirely.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.ProjectReferences;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.geoserver.Service2;

import java.util.stream.Collectors;

class ProjectsWriter extends AttributeWriter
{

  ProjectsWriter(Service2<?> service)
  {
    super(service);
  }

  @Override
  public void write(AnyElement anyElement)
  {
    if ( GuiResolver.isLightClient() )
    {
      return;
    }
    logProgress("Projects...");
    anyElement.setAttribute( "projects", getProjectNames() );
  }

  private String getProjectNames()
  {
    final ProjectReferences serviceProjects = service.getProjectReferences();
    // A service without project references gets an empty value; references A and B become "A, B".
    if ( serviceProjects == null )
    {
      return "";
    }

    return serviceProjects.getValidReferences().stream()
        .collect( Collectors.joining( ", " ) );
  }


}
