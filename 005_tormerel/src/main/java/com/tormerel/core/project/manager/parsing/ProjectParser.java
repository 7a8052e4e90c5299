/*
 * Worker thread that takes files from a queue shared with sibling workers, loads each project
 * configuration file and hands references to non-removed projects to a result collector. Each file
 * adds one row to a shared progress log. The worker stops when the queue is empty or a fatal error
 * escapes. It counts down a shared latch in its finally block on either path.
 */
package com.tormerel.core.project.manager.parsing;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.ThreadScope;
import com.tormerel.core.util.ResultCollector;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * project parser,
 * parses all project configuration files provided in a list, one after another
 * 
 */
public class ProjectParser extends AThread {
	//
	// ATTRIBUTES
	//
	
	static private int counter = 0;
	
	/**
	 * Shared with the other workers started by the same coordinator; poll() gives each file to
	 * only one worker.
	 */
	private final ConcurrentLinkedQueue<File> files;
	private final ResultCollector<Reference<ProjectConfigFile>> callback;
	private final ProgressLog log;
	/**
	 * Counted down once in execute's finally; the coordinator waits on it until every worker has
	 * stopped.
	 */
	private final CountDownLatch latch;


	//
	// CONSTRUCTION
	//
	
	static ProjectParser create(
		final ConcurrentLinkedQueue<File> files,
		final ResultCollector<Reference<ProjectConfigFile>> callback,
		final ProgressLog log,
		final CountDownLatch latch
	) {
		// counter++ post-increments, so the first worker is named "Project Parser 0" and the next
		// "Project Parser 1"; the counter is static and keeps counting across coordinator runs.
		final String name = "Project Parser " + counter++;
		return new ProjectParser(name, files, callback, log, latch);
	}

	private ProjectParser(
		final String name,	
		final ConcurrentLinkedQueue<File> files,
		final ResultCollector<Reference<ProjectConfigFile>> callback,
		final ProgressLog log,
		final CountDownLatch latch
	) {
		super(name);
		this.files = files;
		this.callback = callback;
		this.log = log;
		this.latch = latch;
	}

	
	//
	// INSPECTION
	//
	
	@Override
	public void execute() {
		try {
			// The loop ends as soon as poll() returns null, so a worker never waits for files
			// added later.
			for (File file = files.poll(); file != null; file = files.poll()) {
				try {
					try (ThreadScope scope = new ThreadScope(file.getName())) {
						// Tags log output for this file with the file name minus its extension;
						// the finally below clears it so it does not carry over to the next file.
						LogContext.set(LockType.PROJECT, AConfigFile.stripExtension(file));
						// loadConfig loads the project from the project file
						final ProjectConfigFile project = ProjectManager.loadConfig(file);
						// Removed projects are still loaded and logged with their status, but they
						// are not given to the collector.
						if (project.getStatus() != Resource_Status.REMOVED) {
							// If the project isn't marked as deleted hand a reference to it to the callback
							callback.add(new ProjectConfigReference(project.getIdentifier()));
						}
						
						// Reached only after loading and collecting succeeded; an exception before
						// this line leaves the scope unmarked when it closes.
						scope.markSucceeded();
						logStatus(project.getStatus().toString(), file.getName());
					}
				} catch (final Throwable th) {
					logStatus("FAILED", file.getName());
					final UncheckedException u = ThrowableUtil.wrap(th);
					u.log();
					// A non-fatal failure is logged and the loop moves on to the next file. A
					// fatal one is rethrown and ends this worker, leaving the remaining files in
					// the queue for the other workers.
					if (u.isFatal()) {
						throw u;
					}
				} finally {
					LogContext.clear(LockType.PROJECT);
				}
			}
		} catch (final Throwable th) {
			// Anything escaping the loop, including a rethrown fatal exception, is wrapped. The
			// finally still counts down so the waiting coordinator is released.
			throw ThrowableUtil.wrap(th);
		} finally {
			latch.countDown();
		}
	}

	/**
	 * Builds one row with three columns, worker name, status and file name, matching the "Thread",
	 * "Parse Status", "File" header written by ProjectsParser. For example, ("REMOVED", "a.xml")
	 * on a worker named Project Parser 2 gives ["Project Parser 2", "REMOVED", "a.xml"].
	 */
	private void logStatus(final String status,final String name){
		final String[] array = new String[2];
		array[0] = status;
		array[1] = name;
		
		final String[] logArray = new String[array.length + 1];
		logArray[0] = getName();
		for (int i = 0; i < array.length; i++) {
			logArray[i + 1] = array[i];
		}
		log.add(logArray);
	}

}
