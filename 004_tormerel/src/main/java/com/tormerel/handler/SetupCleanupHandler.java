/*
 * Schedules cleanup of share and service output. The share part goes to the share path cleanup
 * source and the service part to the server output source, and each schedule call's returned
 * status is stored in the matching response field. Share scheduling runs first, so an exception
 * from it leaves service scheduling undone.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.f.cleanup.source.CleanupSource;

/**
 * Setup ssc cleanup of share and service output
 *
 */
public final class SetupCleanupHandler extends BaseHandler {

	public SetupCleanupHandler(Type_Subrequest_Setup_Cleanup request, ISoeContext context) {
		super(request, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.CLEANUP_SETUP;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_Setup_Cleanup();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
		Type_Subrequest_Setup_Cleanup sscRequest = (Type_Subrequest_Setup_Cleanup) request;
		Type_Subresponse_Setup_Cleanup responseCleanup = (Type_Subresponse_Setup_Cleanup) response;
		responseCleanup
				.setStatus_Share(CleanupSource.sharePathSource.schedule(sscRequest.getShare(), getContext()));
		responseCleanup
				.setStatus_Service(CleanupSource.serverOutputSource.schedule(sscRequest.getService(), getContext()));
	}
}
