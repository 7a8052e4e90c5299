/*
 * Handles a batch request that reloads the whole application and takes no parameters. It logs the
 * restart on the client and thread logs, then calls the application reload.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.application.reload.ProjectReloader;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class BatchRestartCommand extends BatchRequest {

	private static final Logger LOG = Logs.CLIENT;

	@Override
	public BatchAction getAction() {
		return BatchAction.RESTART;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		builder.append(super.toString());
		return builder.toString();
	}

	@Override
	public BatchResult execute() {
		try {
			// Sets the log key resource to application for this request, as the other batch
			// commands set it to the resource they act on.
			LogKey.RESOURCE.put("application");
			LOG.info("synadmin batch: reload the application");
			Logs.THREAD.info("Application restart (triggered using a batch command)");
			ProjectReloader.reloadApplication();
			return BatchResult.success();
		} catch (Throwable e) {
			ThrowableUtil.create("synadmin batch: failed to reload the application", e).log();
			return BatchResult.error();
		}
	}
}
