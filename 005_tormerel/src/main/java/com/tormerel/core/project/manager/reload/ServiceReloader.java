/*
 * Common type implemented by this package's reloader classes; it declares no instance methods.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.progress.ProgressLog;

interface ServiceReloader {

	static void reloadServices(final Project project, final ProgressLog log) {
		// VOID
	}
}
