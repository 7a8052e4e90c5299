/*
 * Builds an ErrorDto with the type fixed to "missing required parameter" and the code fixed to
 * 400, so callers supply only the description.
 */
package com.tormerel.rest.response.dto;

import jakarta.ws.rs.core.Response;

public class MissingRequiredParameterDto extends ErrorDto {

    private static final String missingRequiredParameterMessage = "missing required parameter";

    public MissingRequiredParameterDto(final String errorDescription) {
        super(missingRequiredParameterMessage, errorDescription, Response.Status.BAD_REQUEST);
    }

}
