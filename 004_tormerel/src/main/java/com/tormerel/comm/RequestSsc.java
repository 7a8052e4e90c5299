package com.tormerel.comm;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Response_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Request made of SSC subrequests, each of which may already have a matching subresponse.
 */
public class RequestSsc extends ARequest<SYN_SSC, Type_Request_Ssc, Type_Response_Ssc, Type_Subrequest_Base, Type_Subresponse_Ssc, TransactionImplSsc>
{
	public RequestSsc(IContext context, SYN_SSC ssc)
	{
		super(context, ssc);
	}

	@Override
	protected Type_Request_Ssc createREQ()
	{
		return new Type_Request_Ssc();
	}

	@Override
	protected Type_Response_Ssc createRES()
	{
		return new Type_Response_Ssc();
	}

	/**
	 * The live list of the REQ; Type_Request_Ssc holds its subrequests untyped, and every entry is a
	 * subrequest bean.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Type_Subrequest_Base> getSubrequests()
	{
		// The cast passes through List<?> because a direct cast between the two list types does
		// not compile. It checks nothing at runtime, so a wrong entry fails only when it is read.
		return (List<Type_Subrequest_Base>) (List<?>) getREQ().getSubrequests();
	}

	@Override
	public List<Type_Subresponse_Ssc> getSubresponses()
	{
		return getRES().getSubresponses();
	}

	/**
	 * Only subrequests that still have no subresponse with the same subrequest id become
	 * transactions. The list is rebuilt on every call and is empty once all are answered.
	 */
	@Override
	public List<TransactionImplSsc> getTransactions()
	{
		List<TransactionImplSsc> transactions = new ArrayList<TransactionImplSsc>();
		for (Type_Subrequest_Base subrequest : this.getSubrequests())
		{
			// The lookup is by id, so subrequests that share one id are all treated as answered
			// once any subresponse with that id exists.
			Type_Subresponse_Ssc subresponse = this.getSubresponseByID(subrequest.getSyn_Id_Subrequest());
			if (subresponse == null)
			{
				// New transaction objects on every call, so two calls never share instances.
				transactions.add(new TransactionImplSsc(this, subrequest));
			}
		}
		return transactions;
	}
}
