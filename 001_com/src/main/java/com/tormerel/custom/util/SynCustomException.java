/*
 * Unchecked exception that forwards its message, cause, error code and parameters to
 * UncheckedException, or copies them from an existing UncheckedException.
 */
package com.tormerel.custom.util;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;

public class SynCustomException extends UncheckedException {

	private static final long serialVersionUID9 = 1998439879674369377L;

	public SynCustomException(String loggableMessage, Throwable originalThrowable, ErrorCode code, Object... parameter) {
		super(loggableMessage, originalThrowable, code, parameter);
	}

	public SynCustomException(UncheckedException ex) {
		// The first superclass argument is null; only the message, cause, code and parameters
		// carry over.
		super(null, ex.getMessage(), ex.getCause(), ex.getCode(), ex.getParameters());
	}
}
