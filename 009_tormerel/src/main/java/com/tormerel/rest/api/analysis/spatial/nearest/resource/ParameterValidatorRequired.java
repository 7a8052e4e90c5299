/*
 * Checks that the three required text parameters of the nearest-features request are present and
 * reports the first blank one as a missing-parameter error.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.MissingRequiredParameterDto;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class ParameterValidatorRequired {

	private ParameterValidatorRequired() {
	}

	/**
	 * All three checks run eagerly inside Stream.of, but findFirst keeps the order project,
	 * analysisGeometry, nearLayer, so with project and nearLayer both blank only project is
	 * reported.
	 */
	public static Optional<ErrorDto> validate(String project, String analysisGeometry, String nearLayer) {
		return Stream.of(
			validateProject(project),
			validateAnalysisGeometry(analysisGeometry),
			validateNearLayer(nearLayer)
		).filter(Optional::isPresent)
			.map(Optional::get)
			.findFirst();
	}

	/**
	 * StringUtils.isBlank treats null, empty and whitespace-only strings alike, so a query value
	 * of spaces counts as missing.
	 */
	private static Optional<ErrorDto> validateProject(String project) {
		return StringUtils.isBlank(project)    ? Optional.of(new MissingRequiredParameterDto("project"))
											   : Optional.empty();
	}

	private static Optional<ErrorDto> validateAnalysisGeometry(String analysisGeometry) {
		return StringUtils.isBlank(analysisGeometry)    ? Optional.of(new MissingRequiredParameterDto("analysisGeometry"))
														: Optional.empty();
	}

	private static Optional<ErrorDto> validateNearLayer(String nearLayer) {
		return StringUtils.isBlank(nearLayer)    ? Optional.of(new MissingRequiredParameterDto("nearLayer"))
												 : Optional.empty();
	}
}
