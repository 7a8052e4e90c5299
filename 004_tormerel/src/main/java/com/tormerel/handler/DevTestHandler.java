/*
 * Handles dev test subrequests by reporting the DEV_TEST action and supplying a new dev
 * subresponse. Its handle step has an empty body, so the response goes back exactly as
 * createResponse built it.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Dev;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Dev;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;

public final class DevTestHandler extends BaseHandler {

	public DevTestHandler(Type_Subrequest_Dev request, ISoeContext context) {
		super(request, context);

	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.DEV_TEST;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Dev();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
	}
}
