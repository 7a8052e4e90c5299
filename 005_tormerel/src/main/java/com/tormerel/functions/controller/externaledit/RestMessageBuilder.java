package com.tormerel.functions.controller.externaledit;

import com.tormerel.core.util.text.ErrorMessages;

/**
 * Helper class to collect the messages of the rest extcall process
 */
public class RestMessageBuilder {

	private final StringBuilder builder;

	/**
	 * Creates a new {@link RestMessageBuilder}
	 */
	public RestMessageBuilder() {
		// The default builder starts with a placeholder entry plus a separator, so every appended
		// message follows a separator.
		this.builder = new StringBuilder("dummy").append(ErrorMessages.MESSAGE_SEPARATOR);
	}

	/**
	 * Creates a new {@link RestMessageBuilder} that appends to the given builder
	 */
	public RestMessageBuilder(StringBuilder builder) {
		// Messages are appended to the caller's builder, so the caller sees them.
		this.builder = builder;
	}

	/**
	 * Each message is prefixed with "HandlerRest, " and ends with "..." and a separator, e.g. "x"
	 * becomes "HandlerRest, x...".
	 */
	public void appendMessage(String nextMessage) {
		this.builder.append("HandlerRest, ").append(nextMessage).append("...").append(ErrorMessages.MESSAGE_SEPARATOR);
	}

	@Override
	public String toString() {
		return this.builder.toString();
	}
}
