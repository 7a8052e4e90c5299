package com.tormerel.rest.api.clientjs.endpoint;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.ActionTracerFactory;
import com.tormerel.functions.geoserver.agsrest.token.ITokenRequirementChecker;

import java.util.function.Supplier;

/**
 * Decorates a {@link ITokenRequirementChecker} by catching all exceptions that might occur
 * while checking the token requirement such that calling the method never fails on the caller-side.
 * If an exception occurs, {@code false} is returned.
 */
public class RemoteEndpointTokenRequirementChecker implements ITokenRequirementChecker {

    private final Supplier<ITokenRequirementChecker> checkerSupplier;

    /**
     * The checker is fetched lazily on each call, so a supplier that throws is also caught below.
     */
    public RemoteEndpointTokenRequirementChecker(final Supplier<ITokenRequirementChecker> checkerSupplier){
        this.checkerSupplier = checkerSupplier;
    }

    @Override
    public boolean isTokenRequired() {
        try (final ActionTracer tracer = ActionTracerFactory.DEFAULT.start("check token requirement")) {
            try {
                // The result is passed through the tracer so success is recorded before returning.
                return tracer.succeeded(checkerSupplier.get().isTokenRequired());
            } catch (final Exception ex) {
                tracer.failed(ThrowableUtil.wrap("failed to check token requirement", ex));
                // Any failure counts as token not required; callers cannot tell this apart from a
                // real false.
                return false;
            }
        }
    }
}
