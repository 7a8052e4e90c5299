package com.tormerel.core.application;

import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.InterruptibleTask;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.PoisonableQueue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.concurrent.CountDownLatch;

/**
 * Worker thread for {@link ProjectInitializer}.
 */
class ProjectInitWorker extends InterruptibleTask {

    /** queue of the project handles that should be initialized */
    private final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> projects;
    /** timed action to record the status of the current worker */
    private final TimedAction                      status;
    /** latch used by {@link ProjectInitializer} to synchronize the threads */
    private final CountDownLatch                   doneLatch;

    /**
     * Defines an worker thread to start projects that have been loaded.
     * @param name
     *            - name of the thread
     * @param projects
     *            - queue of the project handles that should be initialized
     * @param status
     *            - {@link TimedAction} to document the status of the worker
     * @param doneLatch
     *            - {@link CountDownLatch} used by the {@link ProjectInitializer}
     */
    ProjectInitWorker(final String name, final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> projects,
                    final TimedAction status, final CountDownLatch doneLatch) {
        // The name must be set by the superclass before it is traced below.
        super(name);
        this.status = status;
        this.doneLatch = doneLatch;
        Logs.THREAD.trace(getName());
        this.projects = projects;
    }

    /**
     * Helper to prepend the thread name as first parameter.
     * @see TimedAction#recordEntry(String...)
     */
    private void logThread(final String... params) {
        String[] _params = new String[params.length + 1];
        _params[0] = this.getName();
        for (int i = 0; i < params.length; i++) {
            _params[i + 1] = params[i];
        }
        this.status.recordEntry(_params);
    }

    @Override
    public void doWork() {
        // The outer finally counts the latch down however the loop ends, so the initializer's
        // await in its finally is never left waiting for this worker.
        try {
            while (true) {
                // Blocks until a handle or the poison arrives. A null return is taken as the
                // poison that marks the end of the queue.
                ApplicationHandle<ProjectConfigFile> handle = this.projects.take();
                if (handle == null) {
                    Logs.THREAD.trace(getName() + " completed");
                    return;
                }
                // The handle of a project reference is its project name, so this cast relies on
                // every queued handle carrying a String identifier.
                String project = (String) handle.getHandle();

                // failures are only logged: a client request may have initialized the project in the meantime
                try {
                    acquireProject(project);
                    ProjectConfigFile configFile = handle.getApplication();
                    // Projects that a client request already started are passed over, so no
                    // project is started twice.
                    if (configFile.needsLoading()) {
                        try (ThreadActivity activity = new ThreadActivity(project)) {
                            configFile.start();
                            // for tracking only
                            logThread(configFile.getResourceStatus().toString(), project);
                            // Reached only when start() returns normally. A failure leaves the
                            // activity unmarked, and the outer catch then records SKIPPED.
                            activity.markProcessed();
                        }
                    }
                } catch (Throwable t) {
                    StringBuilder message = new StringBuilder("Skip the background initialization of the project ").append(project);
                    // OUT_OF_DATE is the case where another thread won the race to initialize the
                    // project, so only that case gets the extra explanation.
                    if (t instanceof UncheckedException && ((UncheckedException) t).isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                        message.append(". A client request may have already initialized the project.");
                    }
                    ThrowableUtil.logDebug(Logs.THREAD, message.toString(), t);
                    logThread("SKIPPED", project);
                } finally {
                    // Runs after every handle, whether it succeeded or failed, so the PROJECT and
                    // RESOURCE keys never leak into the next project.
                    runInContext();
                }
            }
        } finally {
            this.doneLatch.countDown();
        }
    }

    /** Marks a project as operating base during project initialization. */
    private static void acquireProject(final String project) {
        // This must stay paired with the take() calls in runInContext(). Each put is balanced by
        // exactly one take per handle.
        LogKey.PROJECT.put(project);
        LogKey.RESOURCE.replace(project);
    }

    /**
     * Releases the log keys set by {@link #acquireProject(String)}.
     */
    private static void runInContext() {
        LogKey.PROJECT.take();
        LogKey.RESOURCE.take();
    }
}
