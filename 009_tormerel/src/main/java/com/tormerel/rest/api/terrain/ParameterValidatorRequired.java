/*
 * Checks that the project name and geometry request parameters are non-blank and reports the first
 * missing one as an error DTO. Both checks run when the stream is built, but the project result
 * comes first. So if both are blank, for example null and "  ", only the project error is
 * returned, and an empty Optional means both checks passed.
 */
package com.tormerel.rest.api.terrain;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.MissingRequiredParameterDto;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class ParameterValidatorRequired {

  private ParameterValidatorRequired() {
  }

  public static Optional<ErrorDto> validate(final String projectName, final String geometry) {
    return Stream.of(validateProject(projectName), validateGeometry(geometry))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .findFirst();
  }
  
  private static Optional<ErrorDto> validateProject(final String projectName) {
    return
        StringUtils.isBlank(projectName)
        ? Optional.of(new MissingRequiredParameterDto("project"))
        : Optional.empty();
  }
  
  private static Optional<ErrorDto> validateGeometry(final String geometry) {
    return 
        StringUtils.isBlank(geometry)
        ? Optional.of(new MissingRequiredParameterDto("geometry"))
        : Optional.empty();
  }
}
