/*
 * Pairs a bound communication object with the events raised while binding it;
 * ACommREST.handleResponse treats a null result as a failed bind.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Type_Comm;

public class BindResult<C extends Type_Comm>{
	private final C result;
	private final BindEventHandler bindEventHandler;
	
	public BindResult(C result, BindEventHandler bindEventHandler) {
		this.result = result;
		this.bindEventHandler = bindEventHandler;
	}
	
	public C getResult() {
		return this.result;
	}
	
	public BindEventHandler getBindEventHandler() {
		return bindEventHandler;
	}
}
