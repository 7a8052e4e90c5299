package com.tormerel.handler;

import com.tormerel.comm.TransactionImplSGC;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.TrackingUtil;

/**
 * Handler implementation for the SGC protocol. Sets up the handler to process
 * the message.
 */
public class HandlerImplSGC implements IHandler<TransactionImplSGC> {
	private final ASGCHandler<?, ?> sgcHandler;

	/**
	 * Construct a handler that supports the supplied SGC handler
	 *
	 * @param sgcHandler
	 *            Implementation that supports the current message
	 */
	public HandlerImplSGC(final ASGCHandler<?, ?> sgcHandler) {
		this.sgcHandler = sgcHandler;
	}

	@Override
	public boolean handleTransaction(final TransactionImplSGC proxy) {
		// The response is fetched before handle runs, so the finally block can attach it even when
		// handling throws.
		final Type_Subresponse_Sgc response = this.sgcHandler.getResponse();
		try {
			// All Throwables are caught, including Errors, so a failing handler becomes an error
			// response instead of escaping the transaction.
			this.sgcHandler.handle();
			return true;
		} catch (final Throwable throwable_root) {
			final ContextRuntimeException txRunEx = ContextRuntimeException.create(throwable_root, ELogCode.ERROR_HANDLER,
					"failed to process SGC transaction (handler: %s)", this.getClass().getSimpleName());
			ARootLog.getInstance().severe(ELogCategory.HANDLER, txRunEx);
			response.setError(TrackingUtil.getJSONError(txRunEx));
			return false;
		} finally {
			// The response is attached on success and on failure alike; on failure it carries the
			// JSON error set above.
			proxy.setTransactionResponse(response);
		}
	}
}
