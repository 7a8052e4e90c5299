package com.tormerel.core.util;

/**
 * Short form of {@link ErrorHandler2} for the places that handle an expected exception and go on.
 */
public final class L {

	private L() {
		// only static methods
	}

	/** Same as {@link ErrorHandler2#handleThrowable(Throwable)}. */
	public static void handleThrowable(final Throwable throwable) {
		ErrorHandler2.handleThrowable(throwable);
	}

	/** Logs the exception as a failover: the caller goes on another way. */
	public static void log(final Throwable throwable) {
		// FAILOVER is declared at ERROR level in the UTIL log, and recoverable.
		ThrowableUtil.create("Failover", throwable, LOG_ERROR_CODE.FAILOVER).log();
	}
}
