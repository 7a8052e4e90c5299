/*
 * Coordinator thread that starts a bounded number of ProjectParser workers over one shared file
 * queue, waits for them and then tells the result collector that collection has ended. All workers
 * share one progress log and one latch sized to the worker count. Non-fatal errors are logged and
 * end the thread normally.
 */
package com.tormerel.core.project.manager.parsing;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ResultCollector;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * thread for parsing all project configuration files in a list
 * this thread is spawning several other threads, which concurrently parse all projects provided in a list
 * 
 */
public final class ProjectsParser extends AThread {
	//
	// ATTRIBUTES
	//
	
	private final ConcurrentLinkedQueue<File> files;
	private final ResultCollector<Reference<ProjectConfigFile>> callback;


	//
	// CONSTRUCTION
	//
	
	private ProjectsParser(
		final ConcurrentLinkedQueue<File> files,
		final ResultCollector<Reference<ProjectConfigFile>> callback
	) {
		super("Projects Parser");
		this.files = files;
		this.callback = callback;
	}


	//
	// OPERATIONS
	//
	
	static public ProjectsParser create(
		final ConcurrentLinkedQueue<File> files,
		final ResultCollector<Reference<ProjectConfigFile>> callback
	) {
		return new ProjectsParser(files, callback);
	}

	@Override
	public void execute() {
		final ProgressLog log = new ProgressLog("Parse project files", Logs.THREAD);
		try {
			log.add("List " + this.files.size() + " files to parse");
			// Worker count is the smaller of file count and three times the init thread count. For
			// example, 40 files with 4 init threads gives min(40, 12) = 12 workers, 5 files gives
			// 5, and 0 files starts no worker.
			final int size = Math.min(this.files.size(), ApplicationServer.getInstance().getInitThreadCount() * 3);
			// One count per worker; each worker counts down in its own finally, so await returns
			// after all of them have stopped.
			final CountDownLatch latch = new CountDownLatch(size);
			
			log.separator();
			log.add("Thread", "Parse Status", "File");
			try {
				for (int i = 0; i < size; i++)
					ProjectParser.create(this.files, this.callback, log, latch).start();
				try {
					// With a count of 0 (no files), await returns at once.
					latch.await();
				} catch (final InterruptedException e) {
					ErrorLogger.log(e);
					log.add("Project files Parsing interrupted");
					log.flush();
					// Restores the interrupt flag that the exception cleared so code further up
					// can see it; nothing here stops the workers, which may still be running.
					Thread.currentThread().interrupt();
				}
			} finally {
				// Runs after success, interruption or failure inside this block, so the collector
				// is told that collection ended even when waiting was cut short.
				this.callback.finish();
				log.separator();
			}
		} catch (final Exception e) {
			final UncheckedException u = ThrowableUtil.wrap(e);
			u.log();
			log.add("FAILED");
			log.flush();
				
			if (u.isFatal()) {
				throw u;
			}
		} finally {
			log.close();
		}
	}
}
