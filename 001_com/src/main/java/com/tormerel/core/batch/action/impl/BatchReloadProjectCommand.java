/*
 * Handles a batch request that reloads one project named by the project parameter. A blank name is
 * logged and answered with an error before anything is reloaded. Otherwise the project's resources
 * are reloaded first, then the project or its configuration, and both steps must report success.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.application.reload.ProjectReloader;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class BatchReloadProjectCommand extends BatchRequest {

	private static final Logger LOG = Logs.CLIENT;

	private final String projectName;

	public BatchReloadProjectCommand(IHttpRequestWrapper request) {
		projectName = request.getParameterValueCaseInsensitive(PARAM.project);
	}

	@Override
	public BatchAction getAction() {
		return BatchAction.RELOAD_RESOURCES;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		builder.append(super.toString());
		builder.append(projectName);
		return builder.toString();
	}

	@Override
	public BatchResult execute() {
		if (StringUtils.isBlank(projectName)) {
			ThrowableUtil.create("synadmin batch: failed to reload the project because the 'project' parameter is missing", null).log();
			return BatchResult.error();
		} else {
			LogKey.PROJECT.put(projectName);
			try {
				LOG.debug("synadmin batch: reload the project '" + projectName + "'");
				// A false result from either reload step is turned into an exception, so it
				// reaches the same catch and logging as a thrown failure; the second step is not
				// attempted when the first fails.
				if (!ProjectReloader.reloadProject(projectName)) {
					throw ThrowableUtil.create("Project " + projectName + " resources not reloaded");
				}
				if (!ProjectReloader.reloadProjectOrConfig(projectName)) {
					throw ThrowableUtil.create("Project " + projectName + " not reloaded");
				}
				return BatchResult.success();
			} catch (Throwable e) {
				ThrowableUtil.create("synadmin batch: failed to reload the project '" + projectName + "'", e).log();
				return BatchResult.error();
			}
		}
	}
}
