/*
 * Runs a batch administration command parsed from the request and writes its text result as a
 * plain-text response. When no command can be parsed, nothing is written. Otherwise the web
 * session is set up and the internal batch admin user is added to it before the command runs.
 * While startup has failed, only RESTART is executed; any other action gets the ERROR text. A
 * RESTART or RELOAD_RESOURCES action always tags the log with a server reload, even if it throws.
 * processRequest returns null because the response has already been written directly.
 */
package com.tormerel.core.controller.synadmin;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.action.impl.BatchGetProjectConfigurationsCommand;
import com.tormerel.core.batch.action.impl.GetAuthorizedProjectsAction;
import com.tormerel.core.batch.action.impl.GetProjectConfigurationAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResultStatus;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.io.PrintWriter;

public class SynAdminBatchController extends BaseController
{

	private static final String TEXT_PLAIN_CONTENT_TYPE = "text/plain";

	@Override
	public ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response)
	{
		try (final ThreadActivity activity = new ThreadActivity(request.toString()))
		{
			// markProcessed is reached only when the response was written without an exception.
			SynAdminBatchController.writeBatchResponse(request, response);
			activity.markProcessed();
		}
		catch (Exception e)
		{
			// Failures are logged and swallowed, so the caller still receives null.
			Logs.CONTROLLER.error(e);
		}
		return null;
	}

	private static void writeBatchResponse(final IHttpRequestWrapper request, final HttpResponseOperations response)
			throws IOException
	{
		BatchRequest cmd = BatchRequest.parse(request);
		if (null == cmd)
		{
			// An unparseable request leaves the response untouched: no content type and no body
			// are set.
			return;
		}
		// The order matters: the session must exist before it is attached, and it must be attached
		// before the admin user can be added to the current session.
		HttpClientUtil.createOrGetWebsession(request, response);
		Websessions.attach(request);
		InternalUserFactory.getBatchAdminUser().addToCurrentSession();
		String result;
		// For example, with a recorded startup error, STATUS_FTS_INDEX returns the ERROR text
		// without executing, while RESTART still runs so that the application can recover.
		if (cmd.getAction() != BatchAction.RESTART && ApplicationLifecycle.getInstance().getStartupError() != null)
		{
			result = BatchResultStatus.ERROR.getText();
		}
		else
		{
			result = SynAdminBatchController.runBatchRequest(cmd);
		}
		response.getResponse().setContentType(TEXT_PLAIN_CONTENT_TYPE);
		// try-with-resources closes the writer, which completes the response body.
		try (PrintWriter out = response.getResponse().getWriter())
		{
			out.write(result);
		}
	}

	static String runBatchRequest(final BatchRequest cmd)
	{
		try
		{
			return dispatchBatchRequest(cmd);
		}
		finally
		{
			// Because this is in a finally block, the reload tag is set even when execute throws.
			reloadServerIfNeeded(cmd);
		}
	}

	private static String dispatchBatchRequest(final BatchRequest cmd)
	{
		// Every listed action runs the same way; an unlisted action raises an UncheckedException
		// carrying the action name.
		switch (cmd.getAction())
		{
		case RECREATE_FTS_INDEX:
		case RELOAD_RESOURCES:
		case RESTART:
		case STATUS_FTS_INDEX:
		case GET_AUTHORIZED_PROJECTS:
		case GET_PROJECT_CONFIGURATION:
		case GET_PROJECT_CONFIGURATIONS:
			return cmd.execute().getMessage();
		default:
			throw UncheckedException.ns(cmd.getAction().toString());
		}
	}

	private static void reloadServerIfNeeded(final BatchRequest cmd)
	{
		if (cmd.getAction() == BatchAction.RESTART || cmd.getAction() == BatchAction.RELOAD_RESOURCES)
		{
			LogKey.ACTION.put(EServerAction.SERVER_RELOAD.name());
		}
	}

	public static boolean isPlainBatchRequest(final BatchRequest cmd)
	{
		return !(cmd instanceof GetAuthorizedProjectsAction) && !(cmd instanceof GetProjectConfigurationAction)
				&& !(cmd instanceof BatchGetProjectConfigurationsCommand);
	}
}
