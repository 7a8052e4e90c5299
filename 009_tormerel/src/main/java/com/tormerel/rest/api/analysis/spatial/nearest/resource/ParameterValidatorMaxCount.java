/*
 * Rejects any maxCount other than 1 with an invalid_parameter error carrying 400 and returns an
 * empty Optional for 1, so 0, 2 and -1 all fail.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.tormerel.rest.response.dto.ErrorDto;

import jakarta.ws.rs.core.Response;

import java.util.Optional;

public class ParameterValidatorMaxCount {

	private ParameterValidatorMaxCount() {
	}

	public static Optional<ErrorDto> validate(int maxCount) {
		if (maxCount != 1) {
			return Optional.of(new ErrorDto("invalid_parameter",
											"maxCount - supporting only parameter value 1",
											Response.Status.BAD_REQUEST));
		}

		return Optional.empty();
	}
}
