package com.tormerel.core.util;

/**
 * Watches the user message of the status tracker of the current request while an operation runs
 * (e.g. a query of a join), so that the caller can tell whether the operation reported a problem
 * such as a result cut at its limit. Open from construction until {@link #close()}.
 */
public final class ErrorTracker implements AutoCloseable {

	private final StatusTracker<?> tracker;
	private final UserMessage before;
	private boolean open;

	public ErrorTracker() {
		this.tracker = StatusTracker.getInstanceFromSession();
		// Without a tracker in the session, getCode always returns null.
		this.before = this.tracker != null ? this.tracker.getUserMessage() : null;
		this.open = true;
	}

	/**
	 * @return the client error code the operation reported while the tracker is open, null if it
	 *         reported none (or one that is no client error), or once the tracker is closed
	 */
	public CLIENT_ERROR_CODE getCode() {
		if (!this.open || this.tracker == null) {
			return null;
		}
		final UserMessage current = this.tracker.getUserMessage();
		// Compared by identity: any new message object counts as reported, even with the same
		// text, while the message present at construction does not.
		if (current == null || current == this.before) {
			return null;
		}
		final ErrorCode code = current.getCode();
		return code instanceof CLIENT_ERROR_CODE ? (CLIENT_ERROR_CODE) code : null;
	}

	/**
	 * Ends the tracking; the user message stays as the operation left it.
	 */
	@Override
	public void close() {
		// Nothing is restored; only getCode stops reporting.
		this.open = false;
	}
}
