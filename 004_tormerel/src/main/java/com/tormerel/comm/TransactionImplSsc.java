package com.tormerel.comm;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;

/**
 * Transaction for a single SSC subrequest of a RequestSsc. The subrequest is kept as its base type,
 * since the SSC subrequest beans do not share one SSC superclass; HandlerFactoryImplSSC picks the
 * handler by its class.
 */
public class TransactionImplSsc extends ATransactionImpl<Type_Subrequest_Base, Type_Subresponse_Ssc>
{
	/**
	 * Kept with its concrete type so getClientID can ask the request directly. It is the same
	 * object that is passed to the superclass.
	 */
	private final RequestSsc requestSsc;

	public TransactionImplSsc(RequestSsc requestSsc, Type_Subrequest_Base subrequest)
	{
		super(requestSsc, subrequest);
		this.requestSsc = requestSsc;
	}

	/**
	 * The client ID of the root request (its REQ's syn_id_client), which HandlerFactoryImplSSC hands
	 * to the handler as its detail.
	 */
	public String getClientID()
	{
		return requestSsc.getClientID();
	}
}
