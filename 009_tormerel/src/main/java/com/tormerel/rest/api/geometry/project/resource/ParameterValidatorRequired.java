/*
 * Checks the two required string parameters of the projection endpoint. It reports the first
 * missing one as an error DTO, or returns an empty Optional when both are present.
 */
package com.tormerel.rest.api.geometry.project.resource;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.MissingRequiredParameterDto;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class ParameterValidatorRequired {

	private ParameterValidatorRequired() {
	}

	public static Optional<ErrorDto> validate(final String project, final String geometry) {
		// Project is checked before geometry, so when both are missing only the project error is
		// returned. Blank covers null, empty and whitespace-only values.
		return Stream.of( //
				validateProject(project), //
				validateGeometry(geometry) //
		).filter(Optional::isPresent) //
				.map(Optional::get) //
				.findFirst();
	}

	private static Optional<ErrorDto> validateProject(final String project) {
		return StringUtils.isBlank(project) //
				? Optional.of(new MissingRequiredParameterDto("project")) //
				: Optional.empty();
	}

	private static Optional<ErrorDto> validateGeometry(final String geometry) {
		return StringUtils.isBlank(geometry) //
				? Optional.of(new MissingRequiredParameterDto("geometry")) //
				: Optional.empty();
	}

}
