package com.tormerel.functions.geoserver.agsrest.base.exception;

import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A factory to create {@link AgsRestException} objects from specific AGS messages. It provides also a method to add
 * detail information from a thrown {@link Throwable} to the base message. If for Exceptions there are many details to
 * attach, a reusable {@link AgsRestException} should be created here in this class.
 */
public class ExceptionFactory {

    /**
     * private constructor to avoid instantiation
     */
    private ExceptionFactory() {
    }

    /**
     * Create a basic exception from the basic {@link String} errorMessage and the {@link List} of {@link ECodeAGSRest}
     * errorCodes.
     * 
     * @param errorMessage the basic error message
     * @param errorCodes the error codes reported by AGS
     * @return the generated {@link AgsRestException} object
     */
    public static AgsRestException create(final String errorMessage, final List<ECodeAGSRest> errorCodes) {
        // The constructor copies the list, and a null list becomes an empty one.
        return new AgsRestException(errorMessage, errorCodes);
    }

    /**
     * Create a basic exception from the basic {@link String} errorMessage with an empty list of error codes.
     * 
     * @param errorMessage the basic error message
     * @return the generated {@link AgsRestException} object
     */
    public static AgsRestException createEmpty(final String errorMessage) {
        return create(errorMessage, new ArrayList<ECodeAGSRest>());
    }

    /**
     * create an {@link AgsRestException} from the error contained in an AGS response
     * 
     * @param message the base message
     * @param code the first AGS error code
     * @param description the failed operation
     * @param details the error code explanation
     * @return the Exception generated for this {@link String}
     */
    public static AgsRestException fromAgsResponse(final String message, final String code, final String description, final String details) {
        // Token and extension errors get their own subclasses, so callers can catch them by type.
        final AgsRestException specific = specificError(message, code, description, details);
        if (null != specific) {
            return specific;
        }
        // The code, description and details become arguments of the ERROR_IN_RESPONSE message.
        return new AgsRestException(message, null, CLIENT_ERROR_CODE.ERROR_IN_RESPONSE, code, description, details);
    }

    /**
     * check if code matches either "Token Required" or "Server Object Extension Not Found"
     * 
     * @param message the base message
     * @param code the first AGS error code
     * @param description the failed operation
     * @param details the error code explanation
     * @return the specific or null
     */
    private static AgsRestException specificError(final String message, final String code, final String description, final String details) {
        if (isTokenRequired(code, description)) {
            return new TokenRequiredException(message, code, description, details);
        }
        if (isExtensionNotFound(code, description)) {
            return new ExtensionNotFoundException(message, code, description, details);
        }
        return null;
    }

    /**
     * @param code the given error code
     * @param message the text of the AGS error
     * @return check if the error indicates a token is required
     */
    private static boolean isTokenRequired(final String code, final String message) {
        return matchesAny(ECodeAGSRest.TOKEN_REQUIRED, code, message);
    }

    /**
     * @param code the given error code
     * @param message the text of the AGS error
     * @return check if the error indicates that the server extension could not be found
     */
    private static boolean isExtensionNotFound(final String code, final String message) {
        return matchesAny(ECodeAGSRest.SERVER_OBJECT_EXTENSION_NOT_FOUND, code, message);
    }

    /**
     * @param errorCode the given error code
     * @param code the first AGS error code
     * @param message the text of the AGS error
     * @return <code>true</code> if the {@link ECodeAGSRest#isPossible(String)} for either code|message, otherwise
     *         <code>false</code>
     */
    private static boolean matchesAny(final ECodeAGSRest errorCode, final String code, final String message) {
        // Either the code or the description text may identify the error, so both are tested.
        return errorCode.isPossible(code) || errorCode.isPossible(message);
    }

    /**
     * Create an exception in consideration of the exception's {@link String} details and thrown {@link Throwable}
     * cause, to append them to the basic Exception message.
     * 
     * @param transaction The failed operation
     * @param cause The exception to get details from for expansion
     * @return The created Exception with expanded message
     */
    public static AgsRestException fromException(final RestOperation<?> transaction, final Throwable cause) {
        // Matching on message text comes first, so even an AgsRestException cause is rewrapped
        // when its message names a known failure.
        final AgsRestException specificError = matchSpecific(transaction, cause);
        if (null != specificError) {
            return specificError;
        }
        if (cause instanceof AgsRestException) {
            return (AgsRestException) cause;
        }
        return unexpectedError(transaction, cause);
    }

    /**
     * check whether the message of the cause indicates a specific error
     * 
     * @param transaction The failed operation
     * @param cause The exception to get details from for expansion
     * @return a specific AgsException based on the error type or <code>null</code> if no specific error could be
     *     identified
     */
    private static AgsRestException matchSpecific(final RestOperation<?> transaction, final Throwable cause) {
        // A null or blank message cannot match any pattern, so it falls through to the generic
        // handling.
        if (StringUtils.isBlank(cause.getMessage())) {
            return null;
        }
        // The checks run in this order and the first substring found wins; a message holding
        // several markers gets the heap space error.
        if (cause.getMessage().contains("Java heap space")) {
            return heapSpaceError(cause);
        }
        if (cause.getMessage().contains("Error in handling operation soe_base")) {
            return unexpectedSoeError(transaction, cause);
        }
        if (cause.getMessage().contains("Socket Timeout")) {
            return timeoutError(transaction, cause);
        }
        return null;
    }

    /**
     * Java heap space: Insufficient memory error
     * 
     * @param cause The exception to get details from for expansion
     * @return the error
     */
    private static AgsRestException heapSpaceError(final Throwable cause) {
        return new AgsRestException(
            "Insufficient SOE Memory allocated for this Operation. Please increase the SOE Memory by setting a higher value (e.g. 256 MB) using the GIS Server Administration GUI.", cause,
            CLIENT_ERROR_CODE.INSUFFICIENT_SOE_MEMORY);
    }

    /**
     * Error in handling operation soe_base: unexpected error as an insufficient memory can cause such a error !!
     * 
     * @param transaction The failed operation
     * @param cause The exception to get details from for expansion
     * @return the error
     */
    private static AgsRestException unexpectedSoeError(final RestOperation<?> transaction, final Throwable cause) {
        // String.valueOf keeps a null service from failing the format call and prints it as
        // "null".
        return new AgsRestException(String.format("failed to process REST operation (class: %s, service: %s) due to an unexpected error."
            + " Please try to increase the SOE Memory by setting a higher value (e.g. 256 MB) using the GIS Server Administration GUI. ",
            transaction.getClass().getSimpleName(), String.valueOf(transaction.getService())), cause, null);
    }

    /**
     * Socket Timeout: server did not respond
     * 
     * @param transaction The failed operation
     * @param cause The exception to get details from for expansion
     * @return the error
     */
    private static AgsRestException timeoutError(final RestOperation<?> transaction, final Throwable cause) {
        return new AgsRestException(String.format("failed to process REST operation (class: %s, service: %s)."
            + " Hint: try to increase timeout value of the service in the project configuration!", transaction.getClass().getSimpleName(), String.valueOf(transaction.getService())),
            cause, null);
    }

    /**
     * The error is an unexpected error that could not be assigned to specific error - as a fall back use this error.
     * 
     * @param transaction The failed operation
     * @param cause The exception to get details from for expansion
     * @return the error
     */
    private static AgsRestException unexpectedError(final RestOperation<?> transaction, final Throwable cause) {
        // A null service prints as "null" through the %s conversion.
        return new AgsRestException(String.format("failed to process REST operation (class: %s, service: %s )" + " due to an unexpected error",
            transaction.getClass().getSimpleName(), transaction.getService()), cause, null);
    }
}
