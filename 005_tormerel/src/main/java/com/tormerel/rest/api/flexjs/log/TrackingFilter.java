/*
 * Labels REST requests that match a known service operation with an action name for request
 * tracking, when Logs reports tracking as enabled. The last path segment is looked up in
 * ERestServiceOperationDto. A match sets the current action and a LogContext label, then
 * RequestContext cleanup runs and the current action is cleared in the same call. Both the request
 * filter and the response filter run this, so a tracked request goes through it twice.
 */
package com.tormerel.rest.api.flexjs.log;

import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationDto;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.apache.commons.io.FilenameUtils;

@Provider
@Priority(1) // top priority
public class TrackingFilter implements ContainerRequestFilter, ContainerResponseFilter {

    @Override
    public void filter(final ContainerRequestContext requestContext, final ContainerResponseContext responseContext) throws IOException {

        if (Logs.isTrackingEnabled()) {
            trackRequest(requestContext);
        }
    }

    @Override
    public void filter(final ContainerRequestContext requestContext) throws IOException {

        if (Logs.isTrackingEnabled()) {
            trackRequest(requestContext);
        }
    }

    private static void trackRequest(final ContainerRequestContext requestContext) {
        // parse request path to only the operation resource
        final String operPathSegment = FilenameUtils.getName(requestContext.getUriInfo().getPath());
        // operation matching data
        ERestServiceOperationDto.forName(operPathSegment).ifPresent(op -> {
            // logically starting an operation
            trackOperation(op);
            // request tracking completed
            resetTracking();
        });
    }

    private static void trackOperation(final ERestServiceOperationDto op) {
        try {
            // request tracking prep...
            RequestContext.setCurrentAction(op.getName());
            // set the tracked action label...
            LogContext.set(LockType.ACTION, toTrackingLabel(op));
        } catch (final Throwable t) {
            // Failures are logged and swallowed so that tracking never stops the filter chain.
            ErrorLogger.log(t);
        }
    }

    private static void resetTracking() {
        // request tracking completed...
        RequestContext.getInstanceFromSession().removeIfNotUsed();

        try {
            RequestContext.setCurrentAction(null);
        } catch (final Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * Only EXPORT and TILE have labels; every other operation gets a null label in LogContext.
     */
    private static String toTrackingLabel(final ERestServiceOperationDto op) {
        switch (op) {
            case EXPORT: return EServerAction.GET_IMAGE.getTrackingLabel();
            case TILE: return EServerAction.GET_TILE.getTrackingLabel();
        default:
            return null;
        }
    }
}
