/*
 * Checks required request parameters in a fixed order and reports only the first one that is
 * blank, meaning null, empty or whitespace only. An empty Optional means every parameter is
 * present. For example, a title of "  " with null tags reports "title" alone.
 */
package com.tormerel.rest.api.agol;

import com.tormerel.rest.exception.ErrorDto;
import com.tormerel.rest.exception.MissingRequiredParameterDto;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class AgolRequestValidator {

  private AgolRequestValidator() {}

  public static Optional<ErrorDto> validatePublishParams(final String title, final String tags) {
    if (StringUtils.isBlank(title)) {
      return Optional.of(new MissingRequiredParameterDto("title"));
    }
    if (StringUtils.isBlank(tags)) {
      return Optional.of(new MissingRequiredParameterDto("tags"));
    }
    return Optional.empty();
  }

  /**
   * The keys reported here match the query parameter names, so a client sees exactly which
   * parameter to supply.
   */
  public static Optional<ErrorDto> validatePortalParams(final String portalUrl, final String portalUsername, final String portalPassword) {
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

}
