/*
 * Wraps a request bound by one inner binder and keeps that binder and its handler factories with
 * it, so RootBinder can unbind the response with the same binder. Transactions are exposed as
 * RootTransaction wrappers that point back to this request.
 */
package com.tormerel.comm;

import com.tormerel.handler.IHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;

import java.util.ArrayList;
import java.util.List;

public class RootRequest implements IRequest<RootTransaction>
{
	private final List<IHandlerFactory> wrapHandlerFactories;
	private final IBinder wrapBinder;
	private final IRequest wrapRequest;

	public RootRequest(IBinder wrapBinder, IRequest wrapRequest, List<IHandlerFactory> wrapHandlerFactories)
	{
		this.wrapBinder = wrapBinder;
		this.wrapRequest = wrapRequest;
		this.wrapHandlerFactories = wrapHandlerFactories;
	}

	public IBinder getWrapBinder()
	{
		return wrapBinder;
	}

	public IRequest getWrapRequest()
	{
		return wrapRequest;
	}

	public List<IHandlerFactory> getWrapHandlerFactories()
	{
		return wrapHandlerFactories;
	}

	@Override
	public String getClientID()
	{
		// Fixed client ID for every root request, whatever the wrapped request reports.
		return "SYN_AO_GATEWAY_ROOT";
	}

	@Override
	public List<RootTransaction> getTransactions()
	{
		final ARootLog rlog = ARootLog.getInstance();
		// A new list with new wrappers is built on each call, one per inner transaction, in the
		// inner request's order.
		List<RootTransaction> rootTransactions = new ArrayList<RootTransaction>();
		rlog.debug(ELogCategory.COMM, "fetching wrapTransactions from wrapRequest (wrapRequest: %s)", String.valueOf(wrapRequest));
		List<ITransaction> wrapTransactions = wrapRequest.getTransactions();
		rlog.debug(ELogCategory.COMM, "iterating wrapTransactions (count: %s) for warpping into rootTransactions", wrapTransactions.size());
		for (ITransaction wrapTransaction : wrapTransactions)
		{
			rlog.debug(ELogCategory.COMM, "wrapping wrapTransaction (%s)", String.valueOf(wrapTransaction));
			rootTransactions.add(new RootTransaction(this, wrapTransaction));
		}
		return rootTransactions;
	}
}
