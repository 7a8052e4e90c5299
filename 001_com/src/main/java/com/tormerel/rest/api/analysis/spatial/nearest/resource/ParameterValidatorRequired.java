/*
 * Checks that project, analysisGeometry and nearLayer are present, and returns the error for the
 * first missing one in that order, or empty when all three are set.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.tormerel.rest.exception.ErrorDto;
import com.tormerel.rest.exception.MissingRequiredParameterDto;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class ParameterValidatorRequired
{
    private ParameterValidatorRequired()
    {
    }

    public static Optional<ErrorDto> validate(String project, String analysisGeometry, String nearLayer)
    {
	// All three checks are built eagerly, but only the first error survives, so a request missing
	// both project and nearLayer reports just project.
	return Stream.of(validateProject(project), validateAnalysisGeometry(analysisGeometry), validateNearLayer(nearLayer))
		.filter(Optional::isPresent)
		.map(Optional::get)
		.findFirst();
    }

    private static Optional<ErrorDto> validateProject(String project)
    {
	// StringUtils.isBlank treats null, empty and whitespace-only values alike as missing.
	return StringUtils.isBlank(project) ? Optional.of(new MissingRequiredParameterDto("project")) : Optional.empty();
    }

    private static Optional<ErrorDto> validateAnalysisGeometry(String analysisGeometry)
    {
	return StringUtils.isBlank(analysisGeometry) ? Optional.of(new MissingRequiredParameterDto("analysisGeometry"))
		: Optional.empty();
    }

    private static Optional<ErrorDto> validateNearLayer(String nearLayer)
    {
	return StringUtils.isBlank(nearLayer) ? Optional.of(new MissingRequiredParameterDto("nearLayer")) : Optional.empty();
    }
}
