/*
 * Wraps one inner transaction together with the RootRequest it came from. ID, timeout and status
 * calls go straight to the inner transaction, and getRootRequest gives access to the owning binder
 * and its handler factories.
 */
package com.tormerel.comm;

import com.tormerel.util.StringUtil;

public class RootTransaction implements ITransaction
{
	private static final String OUT_FORMAT = "RootTransaction (wrapTransaction: %s)";

	private final RootRequest rootRequest;
	private final ITransaction wrapTransaction;

	public RootTransaction(RootRequest rootRequest, ITransaction wrapTransaction)
	{
		this.rootRequest = rootRequest;
		this.wrapTransaction = wrapTransaction;
	}

	public RootRequest getRootRequest()
	{
		return rootRequest;
	}

	public ITransaction getWrapTransaction()
	{
		return wrapTransaction;
	}

	@Override
	public String toString()
	{
		// Shows only the inner transaction, not the owning request.
		return StringUtil.getMessage(OUT_FORMAT, String.valueOf(wrapTransaction));
	}

	@Override
	public String getTransactionID()
	{
		return wrapTransaction.getTransactionID();
	}

	@Override
	public void setStatus(ETransactionStatus status)
	{
		wrapTransaction.setStatus(status);
	}

	@Override
	public long getTimeout()
	{
		return wrapTransaction.getTimeout();
	}
}
