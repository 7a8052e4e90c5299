package com.tormerel.functions.impl.serviceraster;

/**
 * Indication of the resource retrieval status.
 */
public enum TileStatus {

	/**
	 * Image was successfully retrieved.
	 */
	COMPLETE(true),

	/**
	 * Resource not available.
	 */
	FAIL_EMPTY(false),

	/**
	 * Failed to load image.
	 */
	FAIL_LOADING(false),

	/**
	 * Failed to handle image.
	 */
	FAIL_HANDLING(false),

	/**
	 * Resource retrieval pending.
	 */
	PENDING(false);

	/**
	 * True only for COMPLETE; every other state, including PENDING, counts as not successful.
	 */
	private final boolean success;

	TileStatus(boolean success) {
		this.success = success;
	}

	public boolean getSuccess() {
		return success;
	}
}
