package com.tormerel.core.util.net.response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parse an error code from an error message.
 */
public class ErrorCodeParser {

	private ErrorCodeParser() {
	}

	/**
	 * Tries to extract an error code from the message if the message type is {@code JSON}.
	 * 
	 * @param _responseMessage
	 *            the message to parse.
	 * @param _responseType
	 *            the type of the message: {@code JSON}, {@code XML}, etc
	 * @return the code if it is extracted
	 */
	public static ResponseCode parseErrorCode(String _responseMessage, AUrlResponse.RESPONSE_TYPE _responseType) {

		if (_responseMessage == null || _responseType == null) {
			return null;
		}

		String errorCode = null;
		// Only JSON is inspected; every other type returns null.
		if (_responseType == AUrlResponse.RESPONSE_TYPE.JSON) {
			// The code must be exactly three digits followed by a comma, and the whole message
			// must be one JSON object. For example, {"error":"x","code":404,"a":1} yields 404.
			Matcher jsonMatcher = Pattern.compile("\\{\"error\":.*\"code\":([0-9]{3}),.*\\}")
					.matcher(_responseMessage);
			errorCode = (jsonMatcher.matches() ? jsonMatcher.group(1) : null);
		}
		// Returns whatever ResponseCode.fromCode gives for the number.
		return errorCode == null ? null
				: ResponseCode.fromCode(Integer.valueOf(errorCode).intValue());
	}
}
