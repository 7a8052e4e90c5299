package com.tormerel.core.application;

import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.thread.scheduler.AScheduledTask;
import com.tormerel.core.thread.scheduler.SchedulerType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.PoisonableQueue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Thread for the background initialization of projects.
 * 
 */
public class ProjectInitializer extends AThread {

    /**
     * Static state shared by all initializer instances. A round above zero changes how many
     * workers run, and interruptWorkers() sets it back to 0.
     */
    private static int                         initRound;
    private static int                         initCounter = 0;
    private final List<ProjectInitWorker>      workers     = new ArrayList<>();
    private final PROJECT_INITIALIZATION       config;
    private final boolean                      immediate;

    /**
     * @param  immediate
     *          if TRUE the initialization starts without the delay defined in config.
     * @see #resetCounter()
     * @see #nextIndex()
     * @see #incrementRound()
     */
    public ProjectInitializer(final PROJECT_INITIALIZATION config, final boolean immediate) {
        super("Initializer");
        this.config = config;
        this.immediate = immediate;
        try {
            final int priority = this.getPriority();
            // Background initialization runs at the lowest priority so that it competes as little
            // as possible with request threads.
            if (priority > Thread.MIN_PRIORITY) {
                this.setPriority(Thread.MIN_PRIORITY);
                Logs.CONTROLLER.debug("Lowered priority of the thread " + this.getName() + " from " + priority + " down to " + Thread.MIN_PRIORITY);
            }
        } catch (Throwable t) {
            ThrowableUtil.logWarning(Logs.CONTROLLER, "Failed to lower the priority of the thread " + this.getName(), t);
        }
    }

    @Override
    public void execute() {
        new AScheduledTask(this.getTaskName(), //
                        SchedulerType.PROJECT_INIT, //
                        this.immediate ? 0 : this.config.getInit_Delay(), //
                        this.config.getInit_Interval()) { //

            @Override
            public void execute() {
                runInContext();
            }

            @Override
            protected boolean shouldSkip() {
                // do not run the initialization if workers are still active
                if (ProjectInitializer.this.hasActiveWorkers()) {
                    return true;
                }
                return false;
            }

            @Override
            public void beforeCancel() {
                // Cancelling the schedule also interrupts the running workers and resets the round
                // counter.
                interruptWorkers();
            }
        };
    }

    void runInContext() {
        LogKey.SESSION.put(getName());
        TimedAction t_action = new TimedAction(initRound + 1 + ". background project initialization started at " + DateFormatter.format(System.currentTimeMillis()),
                        Logs.THREAD);
        // The latch stays null if setup fails before it is created, and the finally block checks
        // for that before waiting.
        CountDownLatch latch = null;
        int init_threadCount = ApplicationLifecycle.getInstance().getInitThreadCount();
        try (ThreadActivity activity = new ThreadActivity("Projects init")) {
            // Parsing continues asynchronously. The returned queue fills while the workers below
            // are already taking from it.
            final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> projects = ProjectManager.getInstance().loadProjectsAsync();
            resetCounter();

            // The first round always uses the full thread count. Later rounds need no more workers
            // than there are project files to queue, so with 2 projects and 4 threads only 2
            // workers start.
            if (initRound > 0) {
                init_threadCount = Math.min(ProjectManager.getInstance().listConfigFiles().length, init_threadCount);
            }
            // Incremented before the trial check below, so the first run is evaluated as round 1.
            incrementRound();

            latch = new CountDownLatch(init_threadCount);
            t_action.toggleTab();
            t_action.recordEntry("Thread", "Init Status", "Project");
            for (int i = 0; i < init_threadCount; i++) {
                // After the configured number of trial rounds only one worker starts. The slots
                // that are not used are counted down at once so that await() still returns.
                if (i == 0 || initRound <= this.config.getInit_Trials_Count()) {
                    startWorker(new ProjectInitWorker(getName() + "_" + initRound + "_" + nextIndex(), projects, t_action, latch));
                } else {
                    latch.countDown();
                }
            }
            activity.markProcessed();
        } catch (ThreadDeath t) {
            ThrowableUtil.create("Project initialization error - " + Thread.currentThread().toString(), t, LOG_ERROR_CODE.FAILOVER).log();
        } catch (Exception e) {
            ThrowableUtil.create("Project initialization error - " + Thread.currentThread().toString(), e, LOG_ERROR_CODE.BACKGROUND_THREAD_ERROR).log();
        } finally {
            // wait for the workers before the log is closed
            try {
                if (latch != null) {
                    // This thread blocks until every worker has counted down, which keeps the
                    // timed log open while the workers write to it.
                    latch.await();
                }
            } catch (InterruptedException e) {
                t_action.recordEntry(String.format("Project initialization interrupted: %s", e));
                t_action.setInfoLevel();
                // Restores the interrupt flag so that the scheduler can see the cancellation.
                Thread.currentThread().interrupt();
            } finally {
                t_action.toggleTab();
                t_action.close();
                LogKey.SESSION.take();
            }
        }
    }

    /** Resets the counter before a new run to set the Logkey.THREAD value. */
    private static synchronized void resetCounter() {
        initCounter = 0;
    }

    /** Increments and returns the Logkey.THREAD value. */
    private static synchronized int nextIndex() {
        return ++initCounter;
    }

    /** Increments the ProjectInitializer round. */
    private static synchronized void incrementRound() {
        initRound++;
    }

    /**
     * Removes finished worker threads from the list.
     * @return true if at least one worker thread is still working
     */
    boolean hasActiveWorkers() {
        Iterator<ProjectInitWorker> it = this.workers.iterator();
        while (it.hasNext()) {
            if (!it.next().isAlive()) {
                it.remove();
            }
        }
        return !this.workers.isEmpty();
    }

    /**
     * Start a new worker thread. The thread is saved in a list for tracking reasons.
     */
    void startWorker(final ProjectInitWorker worker) {
        this.workers.add(worker);
        worker.start();
    }

    /**
     * Interrupts the running background initialization threads and resets the round counter.
     */
    public void interruptWorkers() {
        for (ProjectInitWorker w : this.workers) {
            if (w.isAlive()) {
                try {
                    Logs.THREAD.debug(String.format("Interrupting %s...", w.getName()));
                    w.interrupt();
                } catch (Throwable t) {
                    ThrowableUtil.create("Failed to interrupt " + w.getName(), t).log();
                }
            }
        }
        // A reset to 0 makes the next run behave like a first round again, with full thread count
        // and trials counting from the start.
        initRound = 0;
    }
}
