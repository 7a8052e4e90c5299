/*
 * Parses project configuration files on worker threads that share one file queue. Each worker
 * polls files until the queue is empty and loads each one through ProjectManager.loadConfig. For
 * every configuration not marked REMOVED, it puts a project reference on the shared results queue.
 * Each file adds a row to the shared TimedAction, and the latch is counted down once when the
 * worker ends.
 */
package com.tormerel.core.application;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.PoisonableQueue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Worker to parse project files.
 */
public class ProjectFileParser extends AThread {

    private static int                         parserCount = 0;
    private final ConcurrentLinkedQueue<File>  files;
    private final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results;
    private final TimedAction                  status;
    private final CountDownLatch               doneLatch;

    /**
     * @param files
     *            - queue with all project files
     * @param results
     *            - blocking queue that receives the handles pointing to the parsed project configurations
     * @param status
     *            - Document the status of the parser in the action log.
     * @param doneLatch
     *            - counted down when the parser has finished
     */
    static ProjectFileParser create(final ConcurrentLinkedQueue<File> files, final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results, TimedAction status,
                    CountDownLatch doneLatch) {
        // Names run Project Parser 0, 1, 2 and so on in creation order; the counter is static, so
        // numbering continues across later parse runs.
        String name = "Project Parser " + parserCount++;
        return new ProjectFileParser(name, files, results, status, doneLatch);
    }

    private ProjectFileParser(final String name, final ConcurrentLinkedQueue<File> files, final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results,
                    TimedAction status, CountDownLatch doneLatch) {
        super(name);
        this.files = files;
        this.results = results;
        this.status = status;
        this.doneLatch = doneLatch;
    }

    @Override
    public void execute() {
        try {
            // poll does not block, and each file is removed by only one of the parsers sharing the
            // queue; null means nothing is left.
            File file = files.poll();
            while (file != null) {
                try (ThreadActivity activity = new ThreadActivity(file.getName())) {
                    LogKey.PROJECT.put(AConfigFile.identifierOf(file));
                    ProjectConfigFile configFile = ProjectManager.loadConfig(file);
                    // Removed projects are loaded but not queued, so readers of results never
                    // receive them.
                    if (configFile.getResourceStatus() != Resource_Status.REMOVED) {
                        results.put(new ProjectReference(configFile.getIdentifier()));
                    }
                    activity.markProcessed();
                    // Adds a row to the TimedAction table with the thread name, resource status
                    // and file name.
                    logStatus(configFile.getResourceStatus().toString(), file.getName());
                } catch (Throwable t) {
                    logStatus("FAILED", file.getName());
                    UncheckedException lex = ThrowableUtil.create(t);
                    lex.log();
                    // A non-fatal error ends only this file and the loop moves on to the next; a
                    // fatal one leaves the loop and is rethrown by the outer catch.
                    if (lex.isFatal()) {
                        throw lex;
                    }
                } finally {
                    // Cleared on every path, so the next file does not log under the previous
                    // project key.
                    LogKey.PROJECT.take();
                }
                file = files.poll();
            }
        } catch (Throwable t) {
            throw ThrowableUtil.create(t);
        } finally {
            // Runs even after a fatal error, so the thread awaiting the latch is never left
            // waiting on a parser that has died.
            doneLatch.countDown();
        }
    }

    /**
     * Helper to prepend the thread name as first parameter.
     * @see TimedAction#recordEntry(String...)
     */
    private void logStatus(final String... params) {
        // Example: logStatus("FAILED", "a.xml") on Project Parser 0 records {"Project Parser 0",
        // "FAILED", "a.xml"}.
        String[] _params = new String[params.length + 1];
        _params[0] = this.getName();
        for (int i = 0; i < params.length; i++) {
            _params[i + 1] = params[i];
        }
        this.status.recordEntry(_params);
    }
}
