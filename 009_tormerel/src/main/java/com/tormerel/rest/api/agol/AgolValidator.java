/*
 * Checks request parameters for the agol endpoints and reports the first missing one. Each method
 * tests its values in a fixed order with StringUtils.isBlank, so null, empty and whitespace-only
 * strings all count as missing. It returns a MissingRequiredParameterDto naming that parameter, or
 * an empty Optional when all are present, and callers such as FolderResource turn a present error
 * into a 400 response.
 */
package com.tormerel.rest.api.agol;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.MissingRequiredParameterDto;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public final class AgolValidator {
    private AgolValidator() {
    }

    public static Optional<ErrorDto> validateTitleAndTags(String title, String tags) {
        if (StringUtils.isBlank(title)) {
            return Optional.of(new MissingRequiredParameterDto("title"));
        }

        if (StringUtils.isBlank(tags)) {
            return Optional.of(new MissingRequiredParameterDto("tags"));
        }

        return Optional.empty();
    }

    public static Optional<ErrorDto> validatePortalUrl(String portalUrl) {
        if (StringUtils.isBlank(portalUrl)) {
            return Optional.of(new MissingRequiredParameterDto("portal_url"));
        }

        return Optional.empty();
    }

    /**
     * Order matters here: when both the URL and the username are blank, only "portal_url" is
     * reported.
     */
    public static Optional<ErrorDto> validatePortalCredentials(String portalUrl, String portalUsername, String portalPassword) {
        if (StringUtils.isBlank(portalUrl)) {
            return Optional.of(new MissingRequiredParameterDto("portal_url"));
        }

        if (StringUtils.isBlank(portalUsername)) {
            return Optional.of(new MissingRequiredParameterDto("portal_username"));
        }

        if (StringUtils.isBlank(portalPassword)) {
            return Optional.of(new MissingRequiredParameterDto("portal_password"));
        }

        return Optional.empty();
    }

    /**
     * Scans the pairs in list order and reports the key of the first pair whose value is blank. An
     * empty list yields an empty Optional, and the list itself must not be null.
     */
    public static Optional<ErrorDto> validateParameters(List<Pair<String, String>> parameters) {
        for (Pair<String, String> pair : parameters) {
            if (StringUtils.isBlank(pair.getValue())) {
                return Optional.of(new MissingRequiredParameterDto(pair.getKey()));
            }
        }

        return Optional.empty();
    }
}
