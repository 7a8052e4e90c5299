/*
 * Optionally changes one log category's level in the root log, then returns the root log's current
 * logger status.
 */
package com.tormerel.handler.log;

import com.tormerel.comm.beans.sgc.Type_Subrequest_Log_Status;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Log_Status;
import com.tormerel.comm.util.Objects;
import com.tormerel.handler.ASGCHandler;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogLevel;

public class SGCHandlerLogStatus extends ASGCHandler<Type_Subrequest_Log_Status, Type_Subresponse_Log_Status> {
	public SGCHandlerLogStatus(Type_Subrequest_Log_Status subRequest) {
		super(subRequest);
	}

	@Override
	protected Type_Subresponse_Log_Status createResponse() {
		return new Type_Subresponse_Log_Status();
	}

	@Override
	protected void handle(Type_Subrequest_Log_Status subRequest, Type_Subresponse_Log_Status subResponse) {
		// update log level
		ARootLog rootLog = ARootLog.getInstance();

		// The names go to Enum.valueOf, which throws IllegalArgumentException for a name that
		// matches no constant. The update happens before the status is read, so the response
		// already shows it.
		if (!Objects.isVoid(subRequest.getLog_Category()) && !Objects.isVoid(subRequest.getLog_Level() != null)) {
			rootLog.setLogLevel(Enum.valueOf(ELogCategory.class, subRequest.getLog_Category()),
					Enum.valueOf(ELogLevel.class, subRequest.getLog_Level()));
		}

		// retrieve current status
		subResponse.getLoggers().addAll(rootLog.getLogStatus());
	}
}
