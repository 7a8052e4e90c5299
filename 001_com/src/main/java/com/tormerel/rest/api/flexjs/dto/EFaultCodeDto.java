/*
 * Lists fault codes, each paired with a fixed message.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum EFaultCodeDto {
    E400("Bad Request"), E403("Forbidden"), E404("Not Found"), E500("Server Error");

    private final String message;

    EFaultCodeDto(String message) {
        this.message = message;
    }

    /**
     * The code is the constant's name because toString is not overridden, e.g. E404 gives "E404".
     */
    public String getCode() {
        return toString();
    }

    public String getMessage() {
        return message;
    }
}
