/*
 * Ties an SGC subrequest to its RequestSGC through the ATransactionImpl base;
 * RequestSGC.getTransactions creates one for each subrequest that has no subresponse yet.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;

public class TransactionImplSGC extends ATransactionImpl<Type_Subrequest_Sgc, Type_Subresponse_Sgc>
{
	public TransactionImplSGC(RequestSGC requestSGC, Type_Subrequest_Sgc subrequest)
	{
		super(requestSGC, subrequest);
	}
}
