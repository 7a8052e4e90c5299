/*
 * Handles a batch request that asks the full-text search subindex manager to rebuild subindices
 * chosen by the subindex parameter. ALL and ALL_OUTDATED, in any letter case, select every
 * subindex or only the outdated ones; any other value is queued as a single subindex name. The
 * whole run is wrapped in a timed action that logs each step.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.admin.SubindexManager;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BatchRecreateFtsIndexCommand extends BatchRequest {

	private final String subindexName;

	public BatchRecreateFtsIndexCommand(IHttpRequestWrapper request) {
		subindexName = request.getParameterValueCaseInsensitive(PARAM.subindex);
	}

	@Override
	public BatchAction getAction() {
		return BatchAction.RECREATE_FTS_INDEX;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		builder.append(super.toString());
		builder.append("subindexName", subindexName);
		return builder.toString();
	}

	@Override
	public BatchResult execute() {
		// The try-with-resources closes the timed action on every return path, including the error
		// result.
		try (TimedAction action = new TimedAction(String.format("synadmin batch 'recreate_fts_index' for subindex '%s'", subindexName), Logs.FTS_INDEX)) {
			LogKey.RESOURCE.put(subindexName);
			BatchResult result = BatchResult.success();
			try {
				SubindexManager manager = SubindexManager.getInstance();
				// ALL and ALL_OUTDATED are reserved, so a subindex with one of those names cannot
				// be queued by name.
				if ("ALL".equalsIgnoreCase(subindexName)) {
					action.log("synadmin batch 'recreate_fts_index': requesting to recreate ALL defined full-text search subindices");
					manager.requestRecreateAll();
				} else if ("ALL_OUTDATED".equalsIgnoreCase(subindexName)) {
					action.log("synadmin batch 'recreate_fts_index': requesting to recreate ALL OUTDATED full-text search subindices");
					manager.requestRecreateOutdated();
				} else {
					action.log("synadmin batch 'recreate_fts_index': requesting to recreate the full-text search subindex '" + subindexName + "'");
					manager.enqueue(subindexName);
				}
			} catch (ExceptionInInitializerError | Exception e) {
				String msg = "synadmin batch 'recreate_fts_index' failed to request the recreation of the subindex '" + subindexName + "': "
						+ e.getLocalizedMessage();
				ThrowableUtil.create(msg, e).log();
				action.log(msg);
				return BatchResult.errorWithMessage(msg);
			}
			return result;
		}
	}
}
