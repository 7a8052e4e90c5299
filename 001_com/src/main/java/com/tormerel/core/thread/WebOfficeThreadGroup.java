package com.tormerel.core.thread;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

final class WebOfficeThreadGroup extends ThreadGroup {

	WebOfficeThreadGroup(String appliName) {
		super(ApplicationLifecycle.getInstance().getDisplayName() + " " + appliName);
		// Daemon groups are destroyed automatically once their last thread ends.
		setDaemon(true);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// All throwables except interruption and ThreadDeath are logged with an error code and can
		// mark a fatal startup error; interruption and ThreadDeath go to the thread log only.
		if (!(e instanceof InterruptedException) && !(e instanceof ThreadDeath)) {
			synchronized (this) {
				UncheckedException replacement = ThrowableUtil.create("Thread error in " + getName(), e, LOG_ERROR_CODE.BACKGROUND_THREAD_ERROR);
				replacement.log();
				if (replacement.isFatal()) {
					ApplicationLifecycle.getInstance().setStartupError(replacement);
				}
			}
		} else {
			ThreadManager.getInstance().logThread(e.toString());
		}
	}

}
