/*
 * Sets jsxid to the service identifier; StateWriter reads this value back when it prefixes it for
 * unavailable Bing services.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.Service2;

class IdWriter extends AttributeWriter
{

  IdWriter(Service2<?> service)
  {
    super(service);
  }

  @Override
  public void write(AnyElement anyElement)
  {
    anyElement.setAttribute( "jsxid", service.getIdentifier() );
  }

}
