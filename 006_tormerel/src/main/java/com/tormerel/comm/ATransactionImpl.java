/*
 * Represents one subrequest in progress and routes its result back to the owning ARequest.
 * Construction stamps the accept time on the subrequest. setTransactionResponse tags a subresponse
 * with the subrequest ID, stamps its creation time and registers it with the root request.
 * setStatus finds that subresponse by the same ID, stamps the issue time, adds an error unless the
 * status is COMPLETE, and finalizes it, so setTransactionResponse must run first or setStatus
 * throws.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.soe.Type_Subresponse_Base;
import com.tormerel.comm.beans.soe.Type_Time;
import com.tormerel.log.ELogCode;
import com.tormerel.util.TrackingUtil;

abstract class ATransactionImpl<Q2 extends Type_Subrequest_Base, R2 extends Type_Subresponse_Base> implements ITransaction {
	private final Q2 transactionRequest;
	private final ARequest<?, ?, ?, Q2, R2, ? extends ATransactionImpl<Q2, R2>> rootRequest;
	
	public ATransactionImpl(
			ARequest<?, ?, ?, Q2, R2, ? extends ATransactionImpl<Q2, R2>> rootRequest, 
			Q2 transactionRequest) {
		this.rootRequest = rootRequest;
		this.transactionRequest = transactionRequest;

		if(this.transactionRequest.getTime() == null) {
			this.transactionRequest.setTime(new Type_Time());
		}

		// Overwrites any accept time the request already carries.
		this.transactionRequest.getTime().setTs_Accept(System.currentTimeMillis());
	}
	
	@Override
	public long getTimeout() {
		return transactionRequest.getTime().getTimeout();
	}
	
	public final Q2 getRequest() {
		return transactionRequest;
	}
	
	public final void setTransactionResponse(R2 subresponse) {
		// The transaction ID becomes the subresponse ID, which is how setStatus and
		// finalizeSubresponse find it again.
		subresponse.setSyn_Id_Subresponse(getTransactionID());
		
		if(subresponse.getTime() == null) {
			subresponse.setTime(new Type_Time());
		}
		
		subresponse.getTime().setTs_Create(System.currentTimeMillis());
		rootRequest.addSubresponse(subresponse);
	}
	
	@Override
	public void setStatus(ETransactionStatus status) {
		final R2 transactionResponse;
		
		transactionResponse = rootRequest.getSubresponseByID(getTransactionID());
		if(transactionResponse == null) {
			throw rootRequest.getContext().getUncheckedException(
					null,
					ELogCode.ERROR_HANDLER,
					"failed to get subresponse for given transaction ID (%s)",
					getTransactionID());
		}
		if(transactionResponse.getTime() == null){
			transactionResponse.setTime(new Type_Time());
		}
		
		transactionResponse.getTime().setTs_Issue(System.currentTimeMillis());
		// An error already on the subresponse is kept. Otherwise a status other than COMPLETE gets
		// an error built from an unchecked exception, and that error keeps finalizeSubresponse
		// from removing the subrequest.
		if(status != ETransactionStatus.COMPLETE && transactionResponse.getError() == null) {
			transactionResponse.setError(TrackingUtil.getJSONError(
					rootRequest.getContext().getUncheckedException(null, ELogCode.ERROR_HANDLER, "failed to complete transaction (transactionID: %s, transactionStatus: %s)", getTransactionID(), status)));
		}
		
		rootRequest.finalizeSubresponse(transactionResponse);
	}
	
	@Override
	public String getTransactionID() {
		return this.transactionRequest.getSyn_Id_Subrequest();
	}
}
