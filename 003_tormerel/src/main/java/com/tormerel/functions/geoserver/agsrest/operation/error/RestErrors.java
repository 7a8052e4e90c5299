/*
 * Static factory that turns REST failures into typed error objects. createErrorFromResponse checks
 * a fixed list of ESRI REST codes against the message and the request message and returns the
 * first matching subclass, falling back to a generic ERROR_IN_RESPONSE error. createException maps
 * a throwable by its message text to memory, SOE or timeout errors, passes an existing RestError
 * through, and otherwise wraps the throwable as an unexpected failure that names the operation.
 * TokenRequiredError, built here, is the type RestOperationAuth catches in order to retry with a
 * token.
 */
package com.tormerel.functions.geoserver.agsrest.operation.error;

import com.tormerel.comm.util.ECodeAgsRest;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.geoserver.agsrest.operation.Operation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Factory for REST exceptions.
 */
public final class RestErrors {

    /**
     * A private constructor means the class is used only through its static methods.
     */
    private RestErrors() { }

    /**
     * Creates an RESTError.
     */
    public static RestError createError(final String message, final List<ECodeAgsRest> possibleCodes) {
        return new RestError(message, possibleCodes);
    }

    /**
     * Creates an RESTError with no possible error codes.
     */
    public static RestError createError(final String message) {
        // Passes a new empty list so that the error always holds a non-null list of codes.
        return createError(message, new ArrayList<ECodeAgsRest>());
    }

    /**
     * Creates a generic service error.
     */
    public static ServiceError createServiceError(final String message) {
        return new ServiceError(message);
    }

    /**
     * Creates an RESTError from an response.
     */
    public static RestError createErrorFromResponse(final String message, final String responseURL,
        final String requestMessage, final String responseContent) {
        // A specific error type is preferred; the generic error is built only when no code
        // matches.
        final RestError predefined = matchErrorFromResponse(message, responseURL, requestMessage, responseContent);
        if (null != predefined) {
            return predefined;
        }
        // The generic error has no cause and keeps the URL, request and response text.
        return new RestError(message, null, CLIENT_ERROR_CODE.ERROR_IN_RESPONSE, responseURL, requestMessage, responseContent);
    }

    private static RestError matchErrorFromResponse(final String message, final String responseURL,
        final String requestMessage, final String responseContent) {
        // The first match wins, in this order: token required, extension not found, token
        // generation, permission. A response whose message could be both TOKEN_REQUIRED and
        // NO_OPERATION_PERMISSION becomes a TokenRequiredError.
        if (isTokenRequired(message, requestMessage)) {
            return new TokenRequiredError(message, responseURL, requestMessage, responseContent);
        } else if (isExtensionNotFound(message, requestMessage)) {
            return new ExtensionNotFoundError(message, responseURL, requestMessage, responseContent);
        } else if (isTokenGenerationFailure(message, requestMessage)) {
            return new TokenGenerationError(message, responseURL, requestMessage, responseContent);
        } else if (isNoOperationPermission(message, requestMessage)) {
            return new NoPermissionError(message, responseURL, requestMessage, responseContent);
        }
        return null;
    }

    private static boolean isTokenRequired(final String message, final String requestMessage) {
        return isPossibleCode(ECodeAgsRest.TOKEN_REQUIRED, message, requestMessage);
    }

    private static boolean isExtensionNotFound(final String message, final String requestMessage) {
        return isPossibleCode(ECodeAgsRest.SERVER_OBJECT_EXTENSION_NOT_FOUND, message, requestMessage);
    }

    private static boolean isTokenGenerationFailure(final String message, final String requestMessage) {
        return isPossibleCode(ECodeAgsRest.UNABLE_TO_GENERATE_TOKEN, message, requestMessage);
    }

    private static boolean isNoOperationPermission(final String message, final String requestMessage) {
        return isPossibleCode(ECodeAgsRest.NO_OPERATION_PERMISSION, message, requestMessage);
    }

    private static boolean isPossibleCode(final ECodeAgsRest code, final String message,
        final String requestMessage) {
        // A code counts when it is possible for either string; the message is checked first.
        return code.isPossible(message) || code.isPossible(requestMessage);
    }

    /**
     * Creates an RESTError from an exception.
     */
    public static RestError createException(final Operation<?> operation, final Throwable cause) {
        // Message matching runs before the RestError check, so a RestError whose message contains
        // "Socket Timeout" is wrapped again as a timeout error.
        final RestError predefined = matchException(operation, cause);
        if (null != predefined) {
            return predefined;
        }
        if (cause instanceof RestError) {
            return (RestError) cause;
        }
        return createUnexpectedException(operation, cause);
    }

    private static RestError matchException(final Operation<?> operation, final Throwable cause) {
        // A blank message cannot match any text, so the caller falls through to the RestError
        // check or the generic wrapper.
        if (StringUtils.isBlank(cause.getMessage())) {
            return null;
        } else if (cause.getMessage().contains("Java heap space")) {
            return createMemoryException(cause);
        } else if (cause.getMessage().contains("Error in handling operation soe_base")) {
            return createSoeException(operation, cause);
        } else if (cause.getMessage().contains("Socket Timeout")) {
            return createTimeoutException(operation, cause);
        } else {
            return null;
        }
    }

    private static RestError createMemoryException(final Throwable cause) {
        final String message = "Insufficient SOE Memory allocated for this Operation. "
            + "Please increase the SOE Memory by setting a higher value (e.g. 256 MB) "
            + "using the GIS Server Administration GUI.";
        // Only this case sets a client error code; the other message-based errors pass null.
        return new RestError(message, cause, CLIENT_ERROR_CODE.INSUFFICIENT_SOE_MEMORY);
    }

    private static RestError createSoeException(final Operation<?> operation, final Throwable cause) {
        // String.valueOf prints a null endpoint as "null" instead of failing.
        final String message = String.format(
            "failed to process REST operation (operation: '%s', service: %s) due to an unexpected error. "
                + "Please try to increase the SOE Memory by setting a higher value (e.g. 256 MB) "
                + "using the GIS Server Administration GUI. ",
            operation.getOperationName(), String.valueOf(operation.getEndpoint()));
        return new RestError(message, cause, null);
    }

    private static RestError createTimeoutException(final Operation<?> operation, final Throwable cause) {
        final String message = String.format(
            "failed to process REST operation (operation: '%s', service: %s). "
                + "Hint: try to increase timeout value of the service in the project configuration!",
            operation.getOperationName(), String.valueOf(operation.getEndpoint()));
        return new RestError(message, cause, null);
    }

    private static RestError createUnexpectedException(final Operation<?> operation, final Throwable t) {
        // The original throwable is kept as the cause, so its stack trace stays available.
        final String message = String.format(
            "failed to process REST operation (operation: '%s', service: %s ) due to an unexpected error",
            operation.getOperationName(), operation.getEndpoint());
        return new RestError(message, t, null);
    }

}
