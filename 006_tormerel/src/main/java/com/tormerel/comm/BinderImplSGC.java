/*
 * Binder for SYN_SGC messages, shared through one lazily created instance. It ties the SGC
 * request, response, subrequest and subresponse bean types to TransactionImplSGC and RequestSGC.
 * getRequestInstance builds a RequestSGC over a bound root object with the given context. getName
 * supplies the fixed name that getDescription embeds in its text.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.sgc.SYN_SGC;
import com.tormerel.comm.beans.sgc.Type_Request_Sgc;
import com.tormerel.comm.beans.sgc.Type_Response_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.handler.IContext;
import com.tormerel.util.StringUtil;

public class BinderImplSGC extends ABinderImpl<
		SYN_SGC, //C
		Type_Request_Sgc, //Q1
		Type_Response_Sgc, //R1
		Type_Subrequest_Sgc, //Q2
		Type_Subresponse_Sgc, //R2
		TransactionImplSGC,
		RequestSGC>
	{
	private static BinderImplSGC INSTANCE;
	
	public static BinderImplSGC getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new BinderImplSGC();
		}
		
		return INSTANCE;
	}
	
	protected BinderImplSGC() {
		super(SYN_SGC.class);
	}

	@Override
	protected RequestSGC getRequestInstance(IContext context, SYN_SGC root) {
		return new RequestSGC(
				context, 
				root);
	}
	
	@Override
	public String getDescription() {
		return StringUtil.getMessage("%s is capable/responsible for binding/unbinding SGC (SynGatewayCommunication) requests", getName());
	}

	@Override
	public String getName() {
		return "SynerGIS_SGC_Binder";
	}
}
