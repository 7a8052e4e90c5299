/*
 * Builds an ErrorDto with the type fixed to "parameter cannot be decrypted" and the code fixed to
 * 400, so callers supply only the description.
 */
package com.tormerel.rest.response.dto;

import jakarta.ws.rs.core.Response;

public class UndecryptableParameterDto extends ErrorDto {

    private static final String undecryptableParameterMessage = "parameter cannot be decrypted";

    public UndecryptableParameterDto(final String errorDescription) {
        super(undecryptableParameterMessage, errorDescription, Response.Status.BAD_REQUEST);
    }

}
