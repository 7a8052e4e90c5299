/*
 * Rejects any maxCount other than 1 with an invalid_parameter error, including 0 and negative
 * values, and returns empty when the value is accepted.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.tormerel.rest.exception.ErrorDto;

import java.util.Optional;

public class ParameterValidatorMaxCount
{
    private ParameterValidatorMaxCount()
    {
    }

    public static Optional<ErrorDto> validate(int maxCount)
    {
	if (maxCount != 1)
	{
	    return Optional.of(new ErrorDto("invalid_parameter", "maxCount - supporting only parameter value 1"));
	}
	return Optional.empty();
    }
}
