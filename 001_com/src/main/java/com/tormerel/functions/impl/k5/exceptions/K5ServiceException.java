package com.tormerel.functions.impl.k5.exceptions;

import com.tormerel.core.util.CLIENT_ERROR_CODE;

/**
 * Thrown when the K5 service module cannot be set up or a call to the K5 service fails. The error
 * code, where given, is the user message to show; without one the caller chooses its own.
 */
public class K5ServiceException extends Exception {

	private static final long serialVersionUID = -4207512953616204370L;

	private final CLIENT_ERROR_CODE errorCode;

	public K5ServiceException(final String message) {
		// Without an error code getErrorCode returns null and the caller picks the message.
		this(message, null, null);
	}

	public K5ServiceException(final String message, final Throwable cause) {
		this(message, cause, null);
	}

	public K5ServiceException(final String message, final CLIENT_ERROR_CODE errorCode) {
		this(message, null, errorCode);
	}

	/**
	 * Every public constructor ends here, and none of them sets both a cause and an error code.
	 */
	private K5ServiceException(final String message, final Throwable cause, final CLIENT_ERROR_CODE errorCode) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/**
	 * @return the user message for this failure, null if the caller decides
	 */
	public CLIENT_ERROR_CODE getErrorCode() {
		return errorCode;
	}
}
