/*
 * Classifies REST error replies by numeric code and by regular expressions over the message. Each
 * constant pairs a code with zero or more patterns. getPossibleCodes narrows a Type_Error first by
 * code and then by message, and falls back to UNKNOWN when nothing fits. INVALID_RESPONSE and
 * UNKNOWN share code -1, so an error carrying -1 maps to both.
 */
package com.tormerel.comm.util;

import com.tormerel.comm.beans.esri.Type_Error;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public enum ECodeAGSRest {

	//Special Codes
	INVALID_RESPONSE(-1),

	UNKNOWN(-1),

	//**** HTTP CODES

	// 400 Bad Request
	UNABLE_TO_COMPLETE_OPERATION(400, "unable to complete operation"),

	NETWORK_ANALYSIS_ROUTE_INVALID_INPUT(400, "does not contain valid input for any route"),

	INVALID_DYNAMIC_WORKSPACE(400, "workspaceId"),

	UNABLE_TO_GENERATE_TOKEN(400, "unable to generate token"),

	INVALID_OR_MISSING_INPUT_PARAMETERS(400, "missing input parameters"),

	// 403 Authorization Error
	NO_OPERATION_PERMISSION(403),

	// 404 Not Found
	NOT_FOUND(404),

	// 499 Missing Token
	TOKEN_REQUIRED(499, "token required", "TOKEN_REQUIRED"),

	// 500 Internal Server Error
	SERVICE_NOT_FOUND_OR_RUNNING(500, "may not be running", "could not find a service"),

	SERVER_OBJECT_EXTENSION_NOT_FOUND(500, "Server object extension .* not found"),

	SERVICE_REQUEST_TIMEOUT(500, "Wait time of the request to the service .* has expired"),

	//**** EDIT CODES

	EDIT_CONTENT_ERROR(1000),
	FIELD_NOT_NULLABLE(1001),
	GEOMETRY_WITHOUT_M_VALUES(1002),
	OPERATION_ROLLBACK(1003),
	GEOMETRY_UPDATE_NOT_ALLOWED(1004),
	TRUE_CURVE_UPDATE_NOT_ALLOWED(1005),
	INVALID_UNTRUSTED_HTML_CONTENT(1006),
	EDIT_DENIED(1007),
	ATTACHMENT_ADD_FAILED(1008),
	ATTACHMENT_UPDATE_FAILED(1009),
	ATTACHMENT_DELETE_FAILED(1010),
	MISSING_OBJECT(1011),
	OPERATION_ROLLBACK_2(1012),
	MISSING_OBJECT_OR_EDIT_DENIED(1013),
	GEOMETRY_WITHOUT_Z_VALUES(1014),
	CAN_NOT_SET_GEOMETRY(1015),
	CAN_NOT_SET_VALUE(1016),
	INTERNAL_ERROR_DURING_INSERT(1017),
	INTERNAL_ERROR_DURING_DELETE(1018),
	INTERNAL_ERROR_DURING_UPDATE(1019);

	private final int code;

	private final Pattern[] patterns;

	/**
	 * Each fragment is wrapped as "(?i)(?s).*fragment.*", so matches() acts as a case-insensitive
	 * search anywhere in a multi-line message. Fragments stay regular expressions, as the ".*"
	 * inside SERVER_OBJECT_EXTENSION_NOT_FOUND shows.
	 */
	private ECodeAGSRest(final int code, final String... patterns) {
		this.code = code;
		if(patterns.length > 0) {
			this.patterns = new Pattern[patterns.length];
			for(int i = 0; i < patterns.length; i++)
				this.patterns[i] = Pattern.compile("(?i)(?s).*" + patterns[i] + ".*");
		} else {
			this.patterns = new Pattern[0];
		}
	}

	public int getCode() {
		return code;
	}

	/**
	 * Uses the message-only lookup, so constants without patterns, such as NOT_FOUND, never report
	 * true, while UNKNOWN does when no pattern matches.
	 */
	public boolean isPossible(final String message) {
		return getPossibleCodes(message).contains(this);
	}

	/**
	 * A null error gives UNKNOWN. Otherwise there are three passes: same-code constants whose
	 * pattern matches the message, then same-code constants without patterns, then every same-code
	 * constant. Code 400 with "Unable to generate token." gives UNABLE_TO_GENERATE_TOKEN, while
	 * code 400 with "oops" gives all five 400 entries.
	 */
	public static List<ECodeAGSRest> getPossibleCodes(final Type_Error error) {
		final List<ECodeAGSRest> possibleCodes = new ArrayList<>();
		if(null == error) {
			possibleCodes.add(UNKNOWN);
		} else {
			if(error.getCode() != null) {
				if(!Objects.isVoid(error.getMessage())) {
					final String errorMessage = error.getMessage();
					for(final ECodeAGSRest codeEnum : values()) {
						if(codeEnum.code == error.getCode().intValue() && codeEnum.patterns.length > 0) {
							for(final Pattern pattern : codeEnum.patterns) {
								if(pattern.matcher(errorMessage).matches() && !possibleCodes.contains(codeEnum)) {
									possibleCodes.add(codeEnum);
								}
							}
						}
					}

					if(possibleCodes.isEmpty()) {
						for(final ECodeAGSRest codeEnum : values()) {
							if(codeEnum.code == error.getCode().intValue() && codeEnum.patterns.length == 0) {
								possibleCodes.add(codeEnum);
							}
						}
					}
				}

				// Also runs when the message is void, which skips the first two passes.
				if(possibleCodes.isEmpty()) {
					for(final ECodeAGSRest codeEnum : values()) {
						if(codeEnum.code == error.getCode().intValue()) {
							possibleCodes.add(codeEnum);
						}
					}
				}
			}

			if(possibleCodes.isEmpty()) {
				possibleCodes.add(UNKNOWN);
			}
		}
		return possibleCodes;
	}

	/**
	 * Ignores the code and tests only patterned constants, so one message can match several codes,
	 * for example TOKEN_REQUIRED and UNABLE_TO_COMPLETE_OPERATION.
	 */
	public static List<ECodeAGSRest> getPossibleCodes(final String message) {
		final List<ECodeAGSRest> possibleCodes = new ArrayList<>();
		if(Objects.isVoid(message)) {
			possibleCodes.add(UNKNOWN);
		} else {
			for(final ECodeAGSRest codeEnum : values()) {
				if(codeEnum.patterns.length > 0) {
					for(final Pattern pattern : codeEnum.patterns) {
						if(pattern.matcher(message).matches()) {
							if(!possibleCodes.contains(codeEnum))
								possibleCodes.add(codeEnum);
						}
					}
				}
			}

			if(possibleCodes.isEmpty()) {
				possibleCodes.add(UNKNOWN);
			}
		}
		return possibleCodes;
	}

}
