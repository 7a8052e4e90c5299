package com.tormerel.rest.api.flexjs.exception;

import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

import org.apache.catalina.connector.ClientAbortException;

/**
 * This class is used to intercept thrown exceptions and if they or one of their causes is a
 * ClientAbortException a message is logged as TRACE to the {@link Logs#GEOSERVER} logger and the
 * exception is swallowed.
 */
@Provider
@Priority(1)
public class ClientAbortExceptionWriterInterceptor implements WriterInterceptor {

    /********************************************************
     * Checks for a client abort in the cause stack and if *
     * found, traces and continues *
     * @param context the provided writer intercept context *
     * @throws IOException if one is generated and not *
     * a client causing abort *
     ********************************************************/
    @Override
    public void aroundWriteTo(WriterInterceptorContext context) throws IOException {
        try {
            context.proceed();
        } catch (Throwable t) {
            // Walks the whole cause chain, so a client abort wrapped by a provider or container
            // exception is still recognised.
            for (Throwable th = t; th != null; th = th.getCause()) {
                if (th instanceof ClientAbortException) {
                    Logs.GEOSERVER.trace(getClass().getSimpleName()
                        + " :: an IO Exception occurred :: pending connection closed by client");
                    // Returning ends the write without error; whatever part of the body was
                    // already sent stays as it is.
                    return;
                }
            }
            // Any other failure is rethrown unchanged. Because t is never reassigned, Java allows
            // rethrowing a Throwable here: the only checked exception proceed can raise is
            // IOException.
            throw t;
        }
    }

}
