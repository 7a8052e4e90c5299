/*
 * An ErrorDto whose error code is always "missing required parameter", with only the description
 * supplied by the caller.
 */
package com.tormerel.rest.exception;

public class MissingRequiredParameterDto extends ErrorDto {
	
	private final static String missingRequiredParameterMessage = "missing required parameter";
	
	public MissingRequiredParameterDto(String errorDecription) {
		super(missingRequiredParameterMessage, errorDecription);
	}

}
