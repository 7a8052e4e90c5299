/*
 * Fault codes named after HTTP status numbers, each with a short reason text. getCode returns the
 * constant name, for example "E403" with message "Forbidden".
 */
package com.tormerel.rest.api.flexjs.dto;

public enum EFaultCode {

    E400("Bad Request"),
    E403("Forbidden"),
    E404("Not Found"),
    E500("Server Error");

    // ---------------------------------------------------------------------------------------------

    private final String message;

    // ---------------------------------------------------------------------------------------------

    private EFaultCode(final String message) {
        this.message = message;
    }

    public String getCode() {
        return this.toString();
    }

    public String getMessage() {
        return message;
    }
}
