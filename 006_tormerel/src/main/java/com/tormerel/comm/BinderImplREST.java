/*
 * Shares one binder for SYN_REST envelopes, created on the first getInstance call; ACommREST uses
 * it to unbind requests and bind responses.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.comm.SYN_REST;

public class BinderImplREST extends ABinder<SYN_REST> {
	private static BinderImplREST INSTANCE;
	
	public static BinderImplREST getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new BinderImplREST();
		}
		
		return INSTANCE;
	}

	protected BinderImplREST() {
		super(SYN_REST.class);
	}
	
}
