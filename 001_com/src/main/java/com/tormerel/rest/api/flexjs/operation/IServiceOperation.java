/*
 * Contract for REST operations: execute() builds the response, and isStateless() lets an operation
 * run without a user session.
 */
package com.tormerel.rest.api.flexjs.operation;

import com.tormerel.rest.api.flexjs.exception.OperationFailedException;

import javax.ws.rs.core.Response;

interface IServiceOperation {
    
    default public boolean isStateless() {
        return false;
    }
    
    
    public Response execute() throws OperationFailedException;
    
}
