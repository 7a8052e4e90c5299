/*
 * Checks that the project and geometry query values are present and reports the first blank one as
 * a missing-required-parameter error. Both checks run every time, and project is checked ahead of
 * geometry.
 */
package com.tormerel.rest.api.geometry.project.resource;

import com.tormerel.rest.exception.ErrorDto;
import com.tormerel.rest.exception.MissingRequiredParameterDto;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class ParameterValidatorRequired {

	private ParameterValidatorRequired() {
	}

	/*
	 * ################# validate #################
	 */

	public static Optional<ErrorDto> validate(String project, String geometry) {
		// Both checks run before the stream is built, and findFirst keeps the earliest present
		// error, so when both values are blank only the "project" error is returned.
		return Stream.of(checkProject(project), checkGeometry(geometry)).filter(Optional::isPresent).map(Optional::get)
				.findFirst();
	}

	/*
	 * ################# checkProject #################
	 */

	private static Optional<ErrorDto> checkProject(String project) {
		// isBlank counts null, "" and whitespace-only values such as "  " as missing.
		if (StringUtils.isBlank(project)) {
			return Optional.of(new MissingRequiredParameterDto("project"));
		}
		return Optional.empty();
	}

	/*
	 * ################# checkGeometry #################
	 */

	private static Optional<ErrorDto> checkGeometry(String geometry) {
		if (StringUtils.isBlank(geometry)) {
			// The parameter name in the error matches the query parameter name.
			return Optional.of(new MissingRequiredParameterDto("geometry"));
		}
		return Optional.empty();
	}
}
