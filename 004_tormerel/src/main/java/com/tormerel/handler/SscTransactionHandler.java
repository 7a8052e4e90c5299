/*
 * Bridges a transaction to a BaseHandler. It attaches the handler's response to the transaction
 * along with the transaction's timeout, then runs the handler. On any exception it stores a JSON
 * error on that response and returns false instead of throwing.
 */
package com.tormerel.handler;

import com.tormerel.comm.ITransaction;
import com.tormerel.comm.TransactionImplSsc;
import com.tormerel.comm.beans.soe.Type_Time;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.TrackingUtil;

/**
 * ssc transaction message handler
 *
 */
public class SscTransactionHandler implements IHandler {

	/**
	 * The wrapped request handler; its type appears only in log and error messages.
	 */
	private final BaseHandler context;
	private final ISoeContext soeContext;

	public SscTransactionHandler(BaseHandler context, ISoeContext soeContext) {
		this.context = context;
		this.soeContext = soeContext;
	}

	/**
	 * handle client message request
	 */
	public boolean handleSscTransaction(TransactionImplSsc transaction) {
		soeContext.getLog().debug(ELogCategory.HANDLER, "ssc handler is starting to handle transaction (handlerAction: %s)", String.valueOf(this.context.getType()));
		Type_Subresponse_Ssc response = context.getResponse();
		Type_Time timeOut = new Type_Time();
		timeOut.setTimeout(transaction.getTimeout());
		response.setTime(timeOut);
		// The response is attached before execute runs, so the transaction still carries it when
		// execution fails and only the error is filled in.
		transaction.setTransactionResponse(response);

		try {
			context.execute();
			soeContext.getLog().debug(ELogCategory.HANDLER, "ssc handler has finished handling transaction (handlerAction: %s)", String.valueOf(this.context.getType()));
		} catch (Exception e) {
			// The original exception is wrapped as ERROR_HANDLER with the handler action in the
			// message, logged as severe, then serialized into the response.
			RuntimeException ex = soeContext.getUncheckedException(e, ELogCode.ERROR_HANDLER, "failed to process SSC transaction (handlerAction: %s)", String.valueOf(context.getType()));
			soeContext.getLog().severe(ELogCategory.HANDLER, ex);
			response.setError(TrackingUtil.getJSONError(ex));
			return false;
		}
		return true;
	}

	/**
	 * get ssc context
	 */
	protected final ISoeContext getContext() {
		return this.soeContext;
	}

	@Override
	public boolean handleTransaction(ITransaction transaction) {
		return this.handleSscTransaction((TransactionImplSsc) transaction);
	}

}
