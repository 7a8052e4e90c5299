package com.tormerel.functions.controller.doc.exception;

/**
 * Thrown when the document service module cannot be reached or answers with something other than
 * a result or a fault. The message names the phase that failed ("Initialization", "Request").
 */
public final class DocServiceModuleClientException extends Exception {
    //%Region Fields
    private static final long serialVersionUID = -3390174426655307725L;
    //%EndRegion

    //%Region Constructors
    public DocServiceModuleClientException(final String phase, final Throwable cause) {
        // The phase is appended to a fixed prefix, and the cause is kept so the underlying failure
        // stays in the stack trace.
        super("DOC service module client failed: " + phase, cause);
    }
    //%EndRegion
}
