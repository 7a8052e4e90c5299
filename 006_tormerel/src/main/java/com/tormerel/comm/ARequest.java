/*
 * Wraps a communication bean whose REQ holds subrequests and whose RES holds subresponses, and
 * keeps the two lists in step as transactions finish. The constructor stamps IDs on the REQ and on
 * each subrequest that lacks one. Transactions register results through addSubresponse and close
 * them through finalizeSubresponse, which removes the matching subrequest on success and clears
 * REQ once none remain. Missing REQ or RES objects are made on demand through createREQ and
 * createRES, with RES tied to the request ID of REQ.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Type_Comm;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.soe.Type_Subresponse_Base;
import com.tormerel.handler.IContext;
import com.tormerel.util.StringUtil;

import java.util.List;

abstract class ARequest<C extends Type_Comm, Q1 extends Type_Request_Base, R1 extends Type_Response_Base, Q2 extends Type_Subrequest_Base, R2 extends Type_Subresponse_Base, T extends ATransactionImpl<Q2, R2>> implements IRequest<T> {
	private final C synComm;
	private final IContext context;
	
	protected ARequest(IContext context, C synComm) {
		this.synComm = synComm;
		this.context = context;
		
		//COMM objects have a REQ that can include subrequests
		if(this.synComm.getREQ() != null) {
			//Ensures the REQ carries client and request IDs
			this.getREQ();
			
			//Assign an ID to every subrequest that lacks one
			List<Q2> subRequests = getSubrequests();
			// IDs already present are kept; only subrequests with a null ID get a fresh UID.
			for(Type_Subrequest_Base subRequest : subRequests) {
				if(subRequest.getSyn_Id_Subrequest() == null) {
					subRequest.setSyn_Id_Subrequest(StringUtil.createUID());
				}
			}
		}
		
		//COMM objects have a RES that can include subresponses
		if(this.synComm.getRES() != null) {
			getRES();
		}
	}
	
	@Override
	public String getClientID() {
		return getREQ().getSyn_Id_Client();
	}
	
	public IContext getContext() {
		return context;
	}
	
	protected C getSynComm() {
		return synComm;
	}
	
	public synchronized void addSubresponse(R2 subresponse) {
		getSubresponses().add(subresponse);
	}
	
	/**
	 * Synchronized with addSubresponse on this request. A subresponse that carries an error leaves
	 * its subrequest in place; a successful one removes the subrequest with the same ID.
	 */
	public synchronized void finalizeSubresponse(R2 subresponse) {
		if(subresponse == null) {
			return;
		}
		
		if(subresponse.getError() == null) {
			final Q2 subrequest = getSubrequestByID(subresponse.getSyn_Id_Subresponse());
			getSubrequests().remove(subrequest);
			
			// Once REQ is cleared, a later getREQ call builds a fresh one through createREQ with
			// new IDs.
			if(getSubrequests().isEmpty()) {
				//remove REQ from SynComm if all subrequests calls have been honored
				synComm.setREQ(null);
			}
		}
	}
	
	public abstract List<R2> getSubresponses();
	
	@Override
	public abstract List<T> getTransactions();
	
	public abstract List<Q2> getSubrequests();
	
	/**
	 * Linear scan where the first match wins; returns null when no ID matches.
	 */
	protected Q2 getSubrequestByID(String subrequestID) {
		for(final Q2 subrequest : getSubrequests()) {
			if(subrequest.getSyn_Id_Subrequest().equals(subrequestID)) {
				return subrequest;
			}
		}
		
		return null;
	}
	
	protected R2 getSubresponseByID(String subresponseID) {
		for(final R2 subresponse : getSubresponses()) {
			if(subresponse.getSyn_Id_Subresponse().equals(subresponseID)) {
				return subresponse;
			}
		}
		
		return null;
	}
	
	public void setError(Type_Error error) {
		getRES().setError(error);
	}
	
	@SuppressWarnings("unchecked")
	protected Q1 getREQ() {
		if(getSynComm().getREQ() == null) {
			final Q1 newREQ = createREQ();
			getSynComm().setREQ(newREQ);
		}
		
		// Client and request IDs are set together, and only when the client ID is missing; a REQ
		// that already has a client ID keeps whatever request ID it holds.
		if(getSynComm().getREQ().getSyn_Id_Client() == null) {
			getSynComm().getREQ().setSyn_Id_Client(getContext().getID());
			getSynComm().getREQ().setSyn_Id_Request(StringUtil.createUID());
		}
		
		return (Q1) getSynComm().getREQ();
	}
	
	@SuppressWarnings("unchecked")
	protected R1 getRES() {
		if(getSynComm().getRES() == null) {
			final R1 newRES = createRES();
			newRES.setSyn_Id_Server(getContext().getID());
			newRES.setSyn_Id_Response(getREQ().getSyn_Id_Request());
			
			getSynComm().setRES(newRES);
		}
		
		return (R1) getSynComm().getRES();
	}
	
	protected abstract Q1 createREQ();
	protected abstract R1 createRES();
}
