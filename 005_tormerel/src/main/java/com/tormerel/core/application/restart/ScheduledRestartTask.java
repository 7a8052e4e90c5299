/*
 * A managed task that, when executed, logs its label to the thread log and reloads the whole
 * application through ReloadUtil, reporting APPLI_RESTART as its thread action.
 */
package com.tormerel.core.application.restart;

import com.tormerel.core.reference.ReloadUtil;
import com.tormerel.core.thread.ManagedTask;
import com.tormerel.core.thread.action.ThreadAction;
import com.tormerel.core.thread.action.ThreadActionType;
import com.tormerel.core.util.logging.Logs;

public class ScheduledRestartTask extends ManagedTask {

	private static final String APPLICATION_RESTART_LABEL = "Automatic (scheduled) application restart";

	public ScheduledRestartTask() {
		super(APPLICATION_RESTART_LABEL);
	}

	@Override
	public void execute() {
		Logs.THREAD.info(APPLICATION_RESTART_LABEL);
		ReloadUtil.reloadApplication();		
	}

	public ThreadActionType getRestartKind() {
		return ThreadActionType.APPLI_RESTART;
	}

	@Override
	public ThreadAction getThreadAction() {
		return getRestartKind();
	}

}
