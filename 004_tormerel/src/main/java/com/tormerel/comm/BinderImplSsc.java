package com.tormerel.comm;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Response_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.handler.IContext;
import com.tormerel.util.StringUtil;

/**
 * Binder for messages rooted at SYN_SSC. The type arguments tie it to the SSC request, response,
 * subrequest and subresponse beans and to RequestSsc.
 */
public class BinderImplSsc extends ABinderImpl<
		SYN_SSC, //C
		Type_Request_Ssc, //Q1
		Type_Response_Ssc, //R1
		Type_Subrequest_Base, //Q2
		Type_Subresponse_Ssc, //R2
		TransactionImplSsc,
		RequestSsc>
	{

	private static BinderImplSsc INSTANCE;

	/**
	 * Lazy singleton without synchronization; concurrent first calls can create more than one
	 * instance.
	 */
	public static BinderImplSsc getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new BinderImplSsc();
		}
		return INSTANCE;
	}

	/**
	 * Protected, so callers go through getInstance. SYN_SSC.class gives the base the root element
	 * class it binds.
	 */
	protected BinderImplSsc() {
		super(SYN_SSC.class);
	}

	@Override
	protected RequestSsc getRequestInstance(IContext context, SYN_SSC root) {
		return new RequestSsc(
				context,
				root);
	}

	@Override
	public String getDescription() {
		return StringUtil.getMessage("%s is capable/responsible for binding/unbinding SSC requests", getName());
	}

	@Override
	public String getName() {
		return BINDER_NAME_SSC;
	}
}
