/*
 * Sets the type attribute to the label that ServiceTypeLabel builds for the service, after logging
 * progress.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.Service2;

class TypeWriter extends AttributeWriter
{

  TypeWriter(Service2<?> service)
  {
    super(service);
  }

  @Override
  public void write(AnyElement anyElement)
  {
    logProgress("Type...");
    anyElement.setAttribute( "type", new ServiceTypeLabel()
      .withService( service )
      .label() );
  }

}
