/*
 * Lifecycle states of an ATask: NEW when created, INVOKED when submitted, then COMPLETE, FAIL or
 * TIMEOUT after the batch returns.
 */
package com.tormerel.async;

public enum EAsyncStatus {

	// ========================================================================
	//	Types
	// ========================================================================
	NEW(false)
	, INVOKED(false)
	, TIMEOUT(false)
	, COMPLETE(true)
	, FAIL(false)
	;

	// ========================================================================
	//	Fields: private
	// ========================================================================
	private boolean isComplete = false;
	
	// ========================================================================
	//	Constructors
	// ========================================================================
	private EAsyncStatus(final boolean isComplete) {
		this.isComplete = isComplete;
	}

	// ========================================================================
	//	Methods
	// ========================================================================
	public boolean isComplete() {
		// Only COMPLETE returns true. FAIL and TIMEOUT are final too, so this flag means the task
		// produced a normal result, not merely that it stopped running.
		return this.isComplete;
	}

}
