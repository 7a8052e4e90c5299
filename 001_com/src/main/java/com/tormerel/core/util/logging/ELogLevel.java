package com.tormerel.core.util.logging;

public enum ELogLevel {

	/**
	 * Shows all messages (only for development).
	 */
	TRACE,

	/**
	 * Shows also messages main events and interactions.
	 */
	DEBUG,

	/**
	 * Shows just high level info messages.
	 */
	INFO,

	/**
	 * Shows just warning and error messages which indicate a missing error recovery, or user
	 * interaction .
	 */
	WARN,

	/**
	 * Shows just error messages which show an application error.
	 */
	ERROR,

	/**
	 * Shows only fatal messages, which require an application restart.
	 */
	FATAL;

	/**
	 * Compares by declaration order, so a later constant is higher, for example ERROR is higher
	 * than WARN; equal levels return false.
	 */
	public boolean isHigherThan(ELogLevel compareLevel) {
		return this.ordinal() > compareLevel.ordinal();
	}
}
