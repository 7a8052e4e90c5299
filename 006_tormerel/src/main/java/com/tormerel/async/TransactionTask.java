/*
 * Runs one RootTransaction through a RootHandler as an ATask, whose result is the handler's
 * boolean. It mirrors the task's final async status onto the transaction, so callers can read the
 * outcome from the transaction itself.
 */
package com.tormerel.async;

import com.tormerel.comm.ETransactionStatus;
import com.tormerel.comm.RootTransaction;
import com.tormerel.handler.RootHandler;

public class TransactionTask extends ATask<Boolean> {

	// ========================================================================
	//	Fields: private
	// ========================================================================
	private final RootHandler handler;

	private final RootTransaction transaction;

	/**
	 * Installed in AsyncService's thread local for the duration of call, so code on the worker
	 * thread can read it through getTransactionID.
	 */
	private final String transactionID;

	// ========================================================================
	//	Fields: default
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Fields: protected
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Constructors
	// ========================================================================
	public TransactionTask(final RootHandler handler, final RootTransaction transaction, final String transactionID) {
		this.handler = handler;
		this.transaction = transaction;
		this.transactionID = transactionID;
	}

	// ========================================================================
	//	Methods
	// ========================================================================
	@Override
	void setStatus(final EAsyncStatus status) {
		// The task's own status is set first. Only the final states COMPLETE, FAIL and TIMEOUT are
		// copied to the transaction; NEW and INVOKED leave it unchanged.
		super.setStatus(status);
		if (status == EAsyncStatus.COMPLETE) {
			transaction.setStatus(ETransactionStatus.COMPLETE);
		}
		else if (status == EAsyncStatus.FAIL) {
			transaction.setStatus(ETransactionStatus.FAIL);
		}
		else if (status == EAsyncStatus.TIMEOUT) {
			transaction.setStatus(ETransactionStatus.TIMEOUT);
		}
	}

	/**
	 * Runs on the executor's worker thread, so the thread-local ID it sets is visible only to work
	 * done on that thread.
	 */
	@Override
	public Boolean call() throws Exception {
		AsyncService.setTransactionID(transactionID); // set thread local ID
		final boolean handled = handler.handleTransaction(transaction);
		// Removed afterwards so the reused worker thread does not carry this ID into the next
		// task.
		AsyncService.removeTransactionID(); // remove thread local ID
		// The primitive result is autoboxed to Boolean, which AsyncService stores as the task's
		// return value.
		return handled;
	}
}
