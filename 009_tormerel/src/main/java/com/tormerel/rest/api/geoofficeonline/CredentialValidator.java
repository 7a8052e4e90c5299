/*
 * Validates that request credentials carry a base URL, user and password.
 */
package com.tormerel.rest.api.geoofficeonline;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.MissingRequiredParameterDto;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class CredentialValidator {

    private CredentialValidator() {
    }

    /**
     * Checks run in the order baseUrl, user, password and stop at the first blank value, so with
     * all three blank only baseUrl is reported. Null, empty and whitespace-only strings all count
     * as blank.
     */
    public static Optional<ErrorDto> validate(final ServiceCredentials credentials) {
        if (StringUtils.isBlank(credentials.baseUrl)) {
            return Optional.of(new MissingRequiredParameterDto("baseUrl"));
        }
        if (StringUtils.isBlank(credentials.user)) {
            return Optional.of(new MissingRequiredParameterDto("user"));
        }
        if (StringUtils.isBlank(credentials.password)) {
            return Optional.of(new MissingRequiredParameterDto("password"));
        }
        return Optional.empty();
    }

}
