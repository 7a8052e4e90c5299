package com.tormerel.core.util.net.response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers that pull a readable message out of an error response body.
 */
public class ErrorMessageParser {

	private ErrorMessageParser() {
	}

	/**
	 * Tries to extract an error message from the response message if the message type is
	 * {@code JSON}.
	 * 
	 * @param _responseMessage
	 *            the message to parse.
	 * @param _responseType
	 *            the type of the message: {@code JSON}, {@code XML}, etc
	 * @return the message if it is extracted
	 */
	public static String extractMessage(String _responseMessage, AUrlResponse.RESPONSE_TYPE _responseType) {

		if (_responseMessage == null || _responseType == null) {
			return null;
		}

		if (_responseType == AUrlResponse.RESPONSE_TYPE.JSON) {
			return extractJsonMessage(_responseMessage);
		} else {
			return null;
		}
	}

	private static String extractJsonMessage(String _responseMessage) {
		// Tried first because ERROR_PATTERN would also match a detailed message and leave the
		// details out.
		Matcher errorWithDetailsMatcher = DETAILED_ERROR_PATTERN.matcher(_responseMessage);
		if (errorWithDetailsMatcher.matches()) {
			// error message which has more details
			//e.g. {"error":"Bad Request","message":"page size must not be less than one\nstart index also must be greater or equal 1 ","code":400,"severity":"error","details":["pageSize","startIndex"]}
			return combineMessage(errorWithDetailsMatcher.group(1), errorWithDetailsMatcher.groupCount() > 1 ? errorWithDetailsMatcher.group(2) : "");
		} else {
			// error message which has no details
			//e.g. {"error":"Unauthorized","message":"authorization required","code":401,"severity":"error"}
			Matcher errorMatcher = ERROR_PATTERN.matcher(_responseMessage);
			// The greedy group runs to the last '",' in the text, so later fields can end up in
			// the message.
			if (errorMatcher.matches()) {
				return errorMatcher.group(1);
			} else {
				return null;
			}
		}

	}

	private static String combineMessage(String _msg, String _details) {
		StringBuilder msg = new StringBuilder();
		msg.append(_msg);
		msg.append(formatDetails(_details));
		return msg.toString();
	}

	/**
	 * Each comma-separated item is added after a space with its quotes removed. For example,
	 * "pageSize","startIndex" becomes " pageSize startIndex".
	 */
	private static String formatDetails(String _details) {
		if (StringUtils.isBlank(_details)) {
			return "";
		} else {
			StringBuilder details = new StringBuilder();
			for (String d : _details.split(",")) {
				details.append(" ");
				details.append(d.replaceAll("\"", ""));
			}
			return details.toString();
		}

	}

	/**
	 * The message group is reluctant, so it ends at the first '",' after the message starts, and
	 * later fields before "details" are skipped.
	 */
	private static final Pattern DETAILED_ERROR_PATTERN = Pattern
			.compile("\\{\"error\":.*\"message\":\"(.*?)\",.*\"details\":.*\\[(.*)\\].*\\}");

	private static final Pattern ERROR_PATTERN = Pattern.compile("\\{\"error\":.*\"message\":\"(.*)\",.*\\}");

}
