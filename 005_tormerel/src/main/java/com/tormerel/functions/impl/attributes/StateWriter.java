/*
 * Writes error attributes for services that are not available, and for some states tries once to
 * initialize the service first. write sends services without a resource straight to
 * setErrorAttributes. Otherwise setState inspects the state, may call initialize, re-reads the
 * state, and writes errors only if the service is still unavailable. setErrorAttributes builds the
 * message from the state when there is no error, and from the error when there is one.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.bing.BingServiceDescriptor;

class StateWriter extends AttributeWriter
{

  StateWriter(Service2<?> service)
  {
    super(service);
  }

  @Override
  public void write(AnyElement anyElement)
  {
    logProgress("State...");
    if (service.getResource() == null)
    {
      setErrorAttributes( service.getInitError(), service.getState(), anyElement );
    }
    else
    {
      setState(anyElement);
    }
  }

  private void setState(AnyElement anyElement)
  {
    UncheckedException elementError = null;
    ServiceState serviceState = service.getState();

    if ( !serviceState.isAvailable() )
    {
      // These two states should already carry an init error, so no initialization is tried; a
      // missing error is only logged as a warning.
      if ( serviceState == ServiceState.NOT_INITIALIZED ||
          serviceState == ServiceState.NOT_ALIVE )
      {
        if ( service.getInitError() == null )
        {
          Logs.GEOSERVER.warn( String.format(
              "Service %s is %s, but the instance contains no init error; this is wrong!",
              service.getIdentifier(), serviceState.toString() ) );
        }
      }
      else
      {
        elementError = service.getInitError();
        // Initialization is tried only when no error is recorded and the service allows it; a
        // thrown UncheckedException is logged and kept as the element's error.
        if ( elementError == null && service.isInitializable() )
        {
          try
          {
            service.initialize();

            elementError = service.getInitError();

          }
          catch ( final UncheckedException e )
          {
            e.log();
            elementError = e;
          }
        }
      }
    }

    // The state is read again because initialize may have made the service available, in which
    // case nothing is written; the earlier serviceState is still what gets reported.
    if ( !service.getState().isAvailable() )
    {
      if ( service.getResource() instanceof BingServiceDescriptor )
      {
        anyElement.setAttribute( "jsxid", "syn_error_" + anyElement.getAttribute( "jsxid" ) );
      }
      UncheckedException error = ( elementError == null ? service.getInitError() : elementError );
      setErrorAttributes(error, serviceState, anyElement);
    }

  }

  private void setErrorAttributes(UncheckedException error, ServiceState serviceState, AnyElement anyElement )
  {
    if ( error == null )
    {
      if (isNotAuthorized( serviceState ))
      {
        anyElement.setAttribute( "not_authorized", "true");
      }
      anyElement.setAttribute( "error_message", new ErrorMessageBuilder()
        .withService( service )
        .withState( serviceState )
        .build() );
      anyElement.setAttribute( "error_code", "" );
    }
    else
    {
      anyElement.setAttribute( "error_message", new ErrorMessageBuilder()
        .withService( service )
        .withError( error )
        .build() );
      anyElement.setAttribute( "error_code", error.getId() );
    }
  }

  private boolean isNotAuthorized(ServiceState serviceState)
  {
    // Only a NOT_ALIVE token service whose token requirement is required counts as not authorized;
    // the error message is still written alongside the flag.
    return serviceState == ServiceState.NOT_ALIVE &&
        service instanceof ArcGisTokenServiceState &&
        ( (ArcGisTokenServiceState) service )
            .getRequirement()
            .isRequired();
  }

}
