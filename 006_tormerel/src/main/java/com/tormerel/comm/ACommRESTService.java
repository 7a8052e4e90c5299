/*
 * Adds token authentication and operation-based URLs to ACommREST for calls against a service
 * endpoint. The URL comes from the endpoint for the subclass's operation. When a token is given,
 * the request bean gets its token value and the headers get its referer. Subclasses supply the
 * unauthenticated bean and headers through the NonAuth methods.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHttpRequestHeader;

import java.util.HashMap;
import java.util.Map;

public abstract class ACommRESTService<Q1 extends Type_Request_Auth, R1 extends Type_Response_Base, E extends AEndpointEsriService> extends ACommREST<Q1, R1, E> {
	
	protected ACommRESTService(
			IContext context, 
			E endpointREST,
			IToken token) {
		super(context, endpointREST);
		this.token = token;
	}
	
	private final IToken token;
	
	protected abstract String getOperation();
	
	@Override
	public String getEndpointURL() {
		return getEndpointRest().getOperationURL(getOperation());
	}
	
	protected abstract Q1 getRequestRESTNonAuth();

	@Override
	protected final Q1 getRequestREST() {
		final Q1 retVal = getRequestRESTNonAuth();
		
		if(token != null) {
			retVal.setToken(token.getToken());
		}
		
		return retVal;
	}
	
	@Override
	public Map<EHttpRequestHeader, String> getRequestHeaders() {
		final Map<EHttpRequestHeader, String> retVal = getRequestHeadersNonAuth();
		
		if(token != null) {
			retVal.put(EHttpRequestHeader.REFERER_U, token.getReferer());
		}
		
		return retVal;
	}
	
	/**
	 * Must return a mutable map, because getRequestHeaders puts the referer into it.
	 */
	public Map<EHttpRequestHeader, String> getRequestHeadersNonAuth() {
		return new HashMap<EHttpRequestHeader, String>();
	}
	
}
