/*
 * Error DTO with the fixed code "not supported" and status 400 Bad Request; the caller supplies
 * only the description.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

import com.tormerel.rest.response.dto.ErrorDto;

import jakarta.ws.rs.core.Response;

public class NotSupportedDto extends ErrorDto {

    private static final String ERROR_CODE = "not supported";

    public NotSupportedDto(final String errorDescription) {
        super(ERROR_CODE, errorDescription, Response.Status.BAD_REQUEST);
    }

}
