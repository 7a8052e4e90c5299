/*
 * Supplies the gateway's own context to requests built inside the gateway: logging goes to the
 * root log, the ID comes from the gateway singleton, and errors are created as
 * ContextRuntimeException.
 */
package com.tormerel.handler;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.soe.SynSOEGateway;

public class GatewayContext implements IContext {
	@Override
	public ILog getLog() {
		return ARootLog.getInstance();
	}

	@Override
	public String getID() {
		return SynSOEGateway.getInstance().getID();
	}

	@Override
	public RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs) {
		return ContextRuntimeException.create(err_root, logCode, formattedErrorMessage, logArgs);
	}

}
