/*
 * Coordinates one parse run. It starts a pool of ProjectFileParser threads that drain the shared
 * file queue into the results queue, then waits on a latch until each of them has ended. It then
 * puts the poison on the results, so readers know no more handles follow. Progress and failures
 * are gathered in a TimedAction table that is reported to the thread log at the end.
 */
package com.tormerel.core.application;

import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.PoisonableQueue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class ProjectFilesParser extends AThread {
    private final ConcurrentLinkedQueue<File>                             files;
    private final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results;

    private ProjectFilesParser(final ConcurrentLinkedQueue<File> files, final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results) {
        super("Projects Parser");
        this.files = files;
        this.results = results;
    }

    static ProjectFilesParser create(ConcurrentLinkedQueue<File> files, PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results) {
        return new ProjectFilesParser(files, results);
    }

    @Override
    public void execute() {
        TimedAction t_action = new TimedAction("Parse project files", Logs.UTIL);
        try {
            t_action.recordEntry("List " + this.files.size() + " files to parse");

            // limit the actual used number of threads
            int init_threadCount = this.files.size();
            // allow three parse threads for every reading thread
            init_threadCount = Math.min(init_threadCount, 3 * ApplicationLifecycle.getInstance().getInitThreadCount());
            // Example: 10 files with 2 init threads gives min(10, 6) = 6 parsers, and 4 files give
            // 4. With no files the latch starts at zero, no parser starts, and await returns at
            // once.
            final CountDownLatch latch = new CountDownLatch(init_threadCount);
            t_action.toggleTab();
            // Header row; each parser adds its rows in the same column order.
            t_action.recordEntry("Thread", "Parse Status", "File");
            try {
                for (int i = 0; i < init_threadCount; i++) {
                    ProjectFileParser t = ProjectFileParser.create(this.files, this.results, t_action, latch);
                    t.start();
                }

                try {
                    latch.await();
                } catch (InterruptedException ex) {
                    t_action.recordEntry("Project files Parsing interrupted");
                    t_action.setInfoLevel();
                    // Restores the interrupt flag; the poison is still put in the finally below.
                    Thread.currentThread().interrupt();
                }
            } finally {
                // Put in a finally so readers of results are released even after an interrupt or a
                // failed thread start.
                this.results.putPoison();
                t_action.toggleTab();
            }
        } catch (Exception ex) {
            UncheckedException cause = ThrowableUtil.create(ex);
            cause.log();
            t_action.recordEntry("FAILED");
            // raise the logging level
            t_action.setInfoLevel();
            // Non-fatal errors are only logged; the poison has already been put by the inner
            // finally.
            if (cause.isFatal()) {
                throw cause;
            }
        } finally {
            // Reported in a finally so the table reaches the log on every path.
            t_action.reportTo(Logs.THREAD); // add up-to-date result to output log
        }
    }
}
