/*
 * Contract for a REST operation. execute builds the response, and isStateless defaults to false,
 * which requires a user session.
 */
package com.tormerel.rest.api.flexjs.operation;

import com.tormerel.rest.api.flexjs.exception.OperationFailedException;

import javax.ws.rs.core.Response;

/**
 * Base interface of an operation object.
 */
@FunctionalInterface
public interface IServiceOperation {

    Response execute() throws OperationFailedException;

    default boolean isStateless() {
        return false;
    }

}
