/*
 * Answers any transaction with a new bare subresponse whose only content is an ERROR_NOT_SUPPORTED
 * error naming the request.
 */
package com.tormerel.handler;

import com.tormerel.comm.ITransaction;
import com.tormerel.comm.TransactionImplSsc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCode;
import com.tormerel.util.TrackingUtil;

/**
 * handler for unsupported requests
 *
 */
public final class UnsupportedRequestHandler extends SscTransactionHandler {

	public UnsupportedRequestHandler(ISoeContext context) {
		// No handler is wrapped, and both overrides below avoid the base methods that use it.
		super(null, context);
	}

	@Override
	public final boolean handleSscTransaction(TransactionImplSsc transaction) {
		Type_Subresponse_Ssc response = new Type_Subresponse_Ssc();
		response.setError(TrackingUtil.getJSONError(getContext()
				.getUncheckedException(null, ELogCode.ERROR_NOT_SUPPORTED, "Request not supported: %s",
						transaction.getRequest())));
		transaction.setTransactionResponse(response);
		// Returns true even though the response holds an error, unlike the base class, which
		// returns false on failure.
		return true;
	}

	@Override
	public final boolean handleTransaction(ITransaction transaction) {
		return handleSscTransaction((TransactionImplSsc) transaction);
	}
}
