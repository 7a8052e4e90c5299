/*
 * Request type for the SGC message beans: it supplies the concrete request and response beans to
 * the ARequest base and turns outstanding subrequests into transactions. getTransactions looks up
 * each subrequest's subresponse by the subrequest ID and creates a TransactionImplSGC only for
 * subrequests that still have no subresponse.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.sgc.SYN_SGC;
import com.tormerel.comm.beans.sgc.Type_Request_Sgc;
import com.tormerel.comm.beans.sgc.Type_Response_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.List;

public class RequestSGC extends ARequest<SYN_SGC, Type_Request_Sgc, Type_Response_Sgc, Type_Subrequest_Sgc, Type_Subresponse_Sgc, TransactionImplSGC>
{
	public RequestSGC(IContext context, SYN_SGC sgc)
	{
		super(context, sgc);
	}

	@Override
	protected Type_Request_Sgc createREQ()
	{
		return new Type_Request_Sgc();
	}

	@Override
	protected Type_Response_Sgc createRES()
	{
		return new Type_Response_Sgc();
	}

	@Override
	public List<Type_Subrequest_Sgc> getSubrequests()
	{
		return getREQ().getSubrequests();
	}

	@Override
	public List<Type_Subresponse_Sgc> getSubresponses()
	{
		return getRES().getSubresponses();
	}

	@Override
	public List<TransactionImplSGC> getTransactions()
	{
		List<TransactionImplSGC> transactions = new ArrayList<TransactionImplSGC>();
		// For example, with subrequests 1, 2 and 3 and a subresponse only for 2, transactions are
		// returned for 1 and 3; a new list is built on each call.
		for (Type_Subrequest_Sgc subrequest : this.getSubrequests())
		{
			Type_Subresponse_Sgc subresponse = this.getSubresponseByID(subrequest.getSyn_Id_Subrequest());
			if (subresponse == null)
			{
				transactions.add(new TransactionImplSGC(this, subrequest));
			}
		}
		return transactions;
	}
}
