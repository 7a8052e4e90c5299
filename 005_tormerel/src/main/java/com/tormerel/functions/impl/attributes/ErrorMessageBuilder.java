/*
 * Turns a service problem into a localized, readable message, taken either from a caught exception
 * or from the service's current state. Callers set the service, error and state through the
 * chaining setters and then call build. Those three fields are the only shared state and are never
 * cleared, so a reused builder keeps its earlier values. A set error always takes precedence over
 * the state. The exception is tested in a fixed order (I/O cause, SSL, missing service, fallback),
 * and the service name placed into messages comes from NameWriter.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Builds humanized error messages.
 * 
 */
class ErrorMessageBuilder
{
    /**
     * Decides between geoprocessing and map wording and supplies the name inserted into messages.
     */
    private Service2<?> service;
    private UncheckedException error;
    private ServiceState state;

    /**
     * Sets the service for with a message shall be generated.
     */
    ErrorMessageBuilder withService(final Service2<?> service)
    {
        this.service = service;
        
        return this;
    }

    /**
     * Sets the state for which a message shall be generated.
     */
    ErrorMessageBuilder withState(final ServiceState state)
    {
        this.state = state;
        
        return this;
    }

    /**
     * Applies the error from which a message shall be generated.
     */
    ErrorMessageBuilder withError(final UncheckedException error)
    {
        this.error = error;
        
        return this;
    }

    /**
     * With no error set, the result depends only on the state, and any state other than
     * NOT_INITIALIZED or NOT_ALIVE yields an empty string.
     */
    String build()
    {
        return error != null ? errorMessage() : stateMessage();
    }
    
    private String errorMessage()
    {
        // The order matters: an I/O cause returns the cause's own text, XML-escaped for embedding
        // in markup, before the SSL and missing-service checks can see the error.
        if (isIoError(this.error))
        {
            return StringEscapeUtils.escapeXml10(ThrowableUtil.toMessage(this.error.getCause()));
        }
        
        // SSL certificate issues

        if (isSslError(this.error))
        {
            return MessageResolver.getInstance().getMessage("SERVER.ERROR.SSL_CERTIFICATE_MIGHT_BE_MISSING", serviceName());
        }
        
        // missing or unreachable service

        if (isServiceMissing(this.error))
        {
            if (this.service instanceof GeoprocessingService)
            {
                return MessageResolver.getInstance().getMessage("SERVER.FATAL.MISSING_GP_SERVICE", serviceName());
            }

            return MessageResolver.getInstance().getMessage("SERVER.FATAL.MISSING_MAP_SERVICE", serviceName());
        }

        // No rule matched, so the exception's admin message is the fallback.
        return ErrorReport.getAdminMessage(this.error);
    }
    
    private String stateMessage()
    {
        if (this.state == ServiceState.NOT_INITIALIZED)
        {
            return MessageResolver.getInstance().getMessage("MAPSERVICES.STATE.INITIALIZING");
        }

        if (this.state == ServiceState.NOT_ALIVE)
        {
            // Stays null unless a more specific reason is found. A null result falls back to the
            // map-service wording below, so a token state that is not unauthorized is reported as
            // a missing map service.
            String message = null;

            if (this.service instanceof GeoprocessingService)
            {
                message = MessageResolver.getInstance().getMessage("SERVER.FATAL.MISSING_GP_SERVICE", serviceName());
            }
            else if (this.service instanceof ArcGisTokenServiceState)
            {
                if (((ArcGisTokenServiceState) this.service).getRequirement().isUnauthorized())
                {
                    message = MessageResolver.getInstance().getMessage("MAPSERVICES.STATE.NOT_AUTHORIZED");
                }
            }

            if (message == null)
            {
                return MessageResolver.getInstance().getMessage("SERVER.FATAL.MISSING_MAP_SERVICE", serviceName());
            }
            
            return message;
        }

        return "";
    }

    private static boolean isIoError(final UncheckedException error)
    {
        return error.getCause() instanceof IOException;
    }
    
    private static boolean isSslError(final UncheckedException error)
    {
        // The text test is case-sensitive, so an admin message that contains "SSL" only in
        // capitals does not match this part.
        return isSslCertificateError(error) || error.getAdminMessage().contains("ssl");
    }

    private static boolean isSslCertificateError(final UncheckedException error)
    {
        return error.getCause() != null
            && error.getCause().getClass().getName().contains("SunCertPathBuilderException");
    }

    /**
     * Whether the error indicates a missing or unreachable service.
     */
    private static boolean isServiceMissing(final UncheckedException error)
    {
        // A request timeout counts as missing too, so an unreachable service gets the same message
        // as one that does not exist.
        return ECodeAGSRest.SERVICE_NOT_FOUND_OR_RUNNING.isPossible(error.getAdminMessage())
            || ECodeAGSRest.SERVICE_REQUEST_TIMEOUT.isPossible(error.getAdminMessage());
    }
   
    private String serviceName()
    {
        return new NameWriter(this.service).buildName();
    }
}
