package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.detail.Log;
import com.tormerel.functions.impl.fts.config.settings.FtsConfig;
import com.tormerel.functions.impl.fts.config.access.FtsAccess;
import com.tormerel.functions.impl.fts.admin.status.SubindexRegistry;
import com.tormerel.functions.impl.fts.admin.status.SubindexStatusInfo;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.server.FtsParameters;
import com.tormerel.functions.impl.fts.server.client.FtsIndexer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Manager class for subindices.
 */
public final class FtsSubindexManager extends AThread
{

    private static final String FINISHED_MESSAGE = "Finished";

    private enum ManagerState
    {
        UNUSED, CONFIG_RELOAD_REQUIRED, RELOADING_CONFIGS, READY
    }

    /**
     * Name of the {@link #getSubindexNames() subindex index} column that contains the
     * <code>subindex</code> names
     */
    public static final String SUBINDEX = "subindex";

    /** Name of the {@link #getSubindexNames() subindex index} column that contains the project names */
    public static final String PROJECT = "project";

    /** Name of the {@link #getSubindexNames() subindex index} column that contains the layer names */
    public static final String LAYER = "layer";

    /** Element that always ends a table printed out */
    public static final String END_OF_TABLE = "--- end of table";

    private static final String MANAGER_THREAD_NAME = "FTS_SUBINDEX_MANAGER";

    /** The interval in milliseconds for the timed wait method. */
    private static final int RELOAD_WAIT_MS = 2000;

    /** Shared singleton instance of this class. */
    private static volatile FtsSubindexManager instance;

    /** Work queue of pending subindex jobs. */
    private final Queue<SubindexJob> queue = new LinkedList<>();

    /** List of all currently working threads. */
    private final CopyOnWriteArrayList<SubindexWorker> workers = new CopyOnWriteArrayList<>();

    /** Set of subindex names that were indexed in the current run but not yet committed. */
    private final Set<String> committingNames = new HashSet<>();

    /** The maximum number of jobs to be run at the same time. */
    private int maxConcurrent;

    /** The flag to keep the thread running or stopping. */
    private volatile boolean running;

    /** Indicates if jobs have been created that have not yet been committed. */
    private volatile boolean commitPending;

    /** True after class has been successfully initialized. */
    private volatile boolean initialized;

    private Map<String, SubindexConfig> subindexes;

    private ManagerState state;

    private boolean recreateAll;

    private boolean scheduleOutdated;

    private FtsConfig ftsConfig;

    private String configName;

    private AdminConfig adminConfig;

    /**
     * Creates the manager. The <code>FtsConfig</code> object is fetched from the application
     * container and the maximum number of concurrent jobs is taken from it.
     */
    private FtsSubindexManager()
    {
        super(MANAGER_THREAD_NAME);

        subindexes = new HashMap<>();
        state = ManagerState.UNUSED;
        recreateAll = false;
        scheduleOutdated = false;
        configName = null;

        this.ftsConfig = ApplicationContext.getContainer().getInstance(FtsConfig.class);
        maxConcurrent = ftsConfig.getMaxConcurrentJobs();

        this.initialized = false;
    }

    /**
     * Accessor to the singleton instance.
     *
     * @return the shared singleton instance
     */
    public static synchronized FtsSubindexManager getInstance()
    {
        // A shared instance whose initialization failed keeps initialized false, so the next call
        // shuts it down and builds a fresh one. A successful instance is returned unchanged.
        if ((instance == null) || !(instance.initialized))
        {
            if (instance != null)
            {
                instance.shutdown();
            }
            // The instance must be assigned before initialize() runs, because clearOldHistory()
            // and createAdminConfig() reach this object through the static field rather than
            // through this.
            instance = new FtsSubindexManager();
            // If this throws, the field still holds the half-built instance with initialized
            // false, and the next getInstance() call replaces it.
            instance.initialize();
        }
        return instance;
    }

    private synchronized void initialize()
    {
        try
        {
            if (ftsConfig.isFtsEnabled())
            {
                createAdminConfig();
                // start only once in this function, and nowhere else!!!
                start();
            }

            clearOldHistory();

            this.initialized = true;
        }
        catch (Exception e)
        {
            initialized = false;
            ThrowableUtil.logError(Logs.FTS_INDEX, "FTS subindex manager init failed.", e);
            UncheckedException thrownE = ThrowableUtil.wrap(
                    "FTS subindex manager not successfully initialized: " + e.toString(), e);
            thrownE.log();
            throw thrownE;
        }
    }

    private static void clearOldHistory()
    {
        try (Log logAdminClear = new Log("Clearing all old FTS admin history data",
                Logs.FTS_INDEX))
        {
            logAdminClear.writeLine("Content of the existing log file (i.e. content to delete):");
            FtsAdmin_Overview_FTS ftsOverviewTemp = AdminLogFile
                    .open(logAdminClear);

            if ((ftsOverviewTemp != null) && !Objects.isVoid(ftsOverviewTemp.getFtsIndexUrl()))
            {
                // The history is reset only when the recorded index URL differs from the
                // configured web admin URL. A missing file or an empty URL leaves the history
                // untouched.
                if (!ftsOverviewTemp.getFtsIndexUrl().equals(instance.ftsConfig
                        .getParameter(FtsParameters.WEB_ADMIN_URL)))
                {
                    AdminLogFile.reset();
                    logAdminClear.writeLine("A new and clean FTS admin history data file"
                            + " (fts_admin_log.xml) has been saved.");
                }
            }
        }
    }

    /**
     * Query the initialization state of this module.
     *
     * @return true of the class has been successfully initialized
     */
    public static boolean isInitialized()
    {
        return instance != null && instance.initialized;
    }

    /**
     * Creates a formated listing of all known subindices.
     *
     * @param log the log where to put the listing
     */
    public void logSubindexList(Log log)
    {
        log.writeLine("List of identified subindex parts (from project configs):");
        log.printSeparator();
        log.printHeader(SUBINDEX, PROJECT, LAYER);
        try
        {
            for (SubindexConfig subindex : subindexes.values())
            {
                for (SubindexPart subPart : subindex.getParts())
                {
                    log.writeRow(subindex.getName(), subPart.getProject(),
                            subPart.getLayer().toString());
                }
            }
        }
        finally
        {
            log.printSeparator();
            log.writeLine(END_OF_TABLE);
        }
    }

    /**
     * Get set of all subindex names.
     *
     * @return set of subindex names.
     */
    public Set<String> getSubindexNames()
    {
        return subindexes.keySet();
    }

    /**
     * Return the subindex record for the given subindex name.
     *
     * @param name the name of the subindex
     * @return the subindex record for the given name
     */
    public SubindexConfig getSubindex(String name)
    {
        return subindexes.get(name);
    }

    /**
     * Reloads the configurations.
     * <p>
     * If there are any problems they are reported to the log parameter.
     *
     * @param log the log where any error messages are written to
     */
    private synchronized void reloadConfigs(Log log)
    {
        // With FTS disabled the previous subindex map is kept. initConfigs still moves the state
        // to READY.
        if (!ftsConfig.isFtsEnabled())
        {
            log.writeLine("Initialization aborted: there is no FTS-Index configured "
                    + "and thus the full-text search is deactivated");
            return;
        }
        ConfigLoader loader = new ConfigLoader(log);
        boolean hasProblems = loader.hasProblems();
        // The map is replaced as a whole rather than changed in place. Callers holding the result
        // of getSubindexNames() keep seeing the previous set.
        subindexes = loader.getSubindexConfigs();
        if (hasProblems)
        {
            log.writeLine("Initialization finished with some problems, "
                    + "errors or warning have been logged");
        }
        else
        {
            log.writeLine("Initialization finished successfully");
        }
    }

    @SuppressWarnings({ "squid:S2142", "squid:S1166" })
    @Override
    public void doRun()
    {
        running = true;
        commitPending = false;

        // running is the only exit condition. An interrupted wait is reported and the loop goes
        // on, so stopping needs shutdown().
        while (running)
        {
            // wait becomes false whenever more work is expected right away (a job was started, or
            // a recreate/schedule request is still set). The loop then skips the 2000 ms sleep and
            // also postpones the central commit.
            boolean wait = true;
            try
            {
                if (state == ManagerState.CONFIG_RELOAD_REQUIRED)
                {
                    // No job is fetched until a config reload has finished. The manager starts in
                    // UNUSED, so queued jobs stay in the queue until requestConfigReload() has
                    // been called.
                    initConfigs();
                }

                if (recreateAll && (state == ManagerState.READY))
                {
                    requeueAll();
                }

                if (scheduleOutdated && (state == ManagerState.READY))
                {
                    scheduleAllOutdated();
                }

                // maxConcurrent is read once in the constructor. Paused workers are not counted,
                // so a paused job frees its slot for another one.
                if (countRunningJobs() < maxConcurrent)
                {
                    if (state == ManagerState.READY)
                    {
                        wait = fetchNextJob(wait);
                    }
                }
            }
            catch (Exception thrownE)
            {
                new UncheckedException("Error in the Subindex Manager: ", thrownE,
                        CLIENT_ERROR_CODE.FTS_ERROR).log();
            }

            if (recreateAll || scheduleOutdated)
            {
                wait = false;
            }

            // The central commit runs only when no job was started this round, no unpaused worker
            // is active and the thread is not stopping. This way one commit covers a whole run of
            // consecutive jobs.
            if (commitPending && wait && countRunningJobs() == 0 && running)
            {
                commitSubindices();
            }

            synchronized (this)
            {
                if (wait && running)
                {
                    try
                    {
                        // Timed wait with no fixed wake-up: each idle round lasts at most
                        // RELOAD_WAIT_MS (2000 ms) before the flags and the queue are checked
                        // again.
                        wait(RELOAD_WAIT_MS);
                    }
                    catch (InterruptedException thrownE)
                    {
                        ErrorReporter.report(thrownE);
                    }
                }
            }
        }
        if (Logs.FTS_INDEX.isDebugEnabled())
        {
            Logs.FTS_INDEX.debug("Subindex Manager Thread is stopped, "
                    + "exiting the method run() because of flag running=false");
        }
    }

    private boolean fetchNextJob(boolean wait)
    {
        boolean waitNew = wait;
        SubindexJob nextJob;
        synchronized (queue)
        {
            // Only the poll is held under the queue lock. The worker is started outside it, so
            // callers queueing jobs are not blocked by thread start-up.
            nextJob = queue.poll();
        }

        if (nextJob != null)
        {
            // set flag that we need to call commit at the end
            commitPending = true;
            waitNew = false;
            SubindexWorker subindexWorker = new SubindexWorker(nextJob);
            workers.add(subindexWorker);
            subindexWorker.start();
            Logs.FTS_INDEX.debug("The Subindex Manager fetched the FTS subindex ("
                    + nextJob.getSubindexName() + ") from the queue "
                    + "and started indexing it in a new thread.");
        }
        return waitNew;
    }

    private void commitSubindices()
    {
        try (Log log = new Log("Finished creating/deleting a contiguous set of subindices.",
                Logs.FTS_INDEX))
        {
            // (auto-)commit only if created/deleted something
            if (ftsConfig.isDelayedCommit())
            {
                log.writeLine("Committing all newly created/deleted subindices now "
                        + "(see application-parameter 'delayed_commit').");
                FtsIndexer.commit(1, log);
                log.writeLine("Committing has been performed.");
            }

            synchronized (committingNames)
            {
                committingNames.clear();
            }
            // Reset only after a successful commit. If the commit throws, commitPending stays true
            // and the next idle round tries again.
            commitPending = false;
        }
        catch (Exception thrownE)
        {
            new UncheckedException("Error in the Subindex Manager while committing: ", thrownE,
                    CLIENT_ERROR_CODE.FTS_ERROR).log();
        }
    }

    private void initConfigs()
    {
        try (Log logInitConfigs = new Log("Subindex Manager: "
                + "initializing all subindex configurations.",
                Logs.FTS_INDEX))
        {
            try
            {
                // Setting RELOADING_CONFIGS before the reload lets the finally block detect a
                // requestConfigReload() made meanwhile.
                state = ManagerState.RELOADING_CONFIGS;
                reloadConfigs(logInitConfigs);
            }
            catch (Exception thrownE)
            {
                logInitConfigs.writeLine("Error while initializing the subindex configurations: "
                        + thrownE.getLocalizedMessage());
                throw new UncheckedException(
                        "Error while initializing the subindex configurations.", thrownE,
                        CLIENT_ERROR_CODE.FTS_ERROR);
            }
            finally
            {
                // Moves to READY only if no new reload was requested during this one; otherwise
                // the state stays CONFIG_RELOAD_REQUIRED and the next loop round reloads again. On
                // an exception the state still becomes READY.
                if (state == ManagerState.RELOADING_CONFIGS)
                {
                    state = ManagerState.READY;
                }
                logInitConfigs.writeLine(FINISHED_MESSAGE);
            }
        }
    }

    private void requeueAll()
    {
        try (Log logRequeue = new Log("Subindex Manager: recreating all subindices, i.e. "
                + "adding the following subindices to the working queue:",
                Logs.FTS_INDEX))
        {
            for (String subindexName : getSubindexNames())
            {
                try
                {
                    // A failure for one subindex is logged and the loop continues with the
                    // remaining names. recreateAll is cleared even if some names could not be
                    // queued.
                    queueSubindex(subindexName);
                    logRequeue.writeLine(subindexName);
                }
                catch (Exception thrownE)
                {
                    String message = "The subindex manager failed to put the subindex '"
                            + subindexName + "' into the queue.";
                    logRequeue.writeLine(message + " Error: " + thrownE.getLocalizedMessage());
                    ThrowableUtil.wrap(
                            message + " The recreation of all subindices "
                                    + "was requested.", thrownE)
                            .log();
                }
            }
            recreateAll = false;
            logRequeue.writeLine(FINISHED_MESSAGE);
        }
    }

    private void scheduleAllOutdated()
    {
        try (Log logSchedule = new Log(
                "Subindex Manager: scheduling all outdated subindices, i.e. "
                        + "adding the following subindices to the working queue:",
                Logs.FTS_INDEX))
        {
            // A new registry is created for each pass, so every pass reads the current status of
            // each subindex.
            SubindexRegistry subindexRegistry = new SubindexRegistry();

            for (SubindexConfig subindex : subindexes.values())
            {
                SubindexStatusInfo statusInfo = subindexRegistry.getStatusInfo(subindex.getName());

                // Subindexes with no status record or a null status are skipped, not scheduled.
                if ((statusInfo != null) && (statusInfo.getStatus() != null))
                {
                    scheduleByStatus(logSchedule, subindex, statusInfo);
                }
            }
            scheduleOutdated = false;
            logSchedule.writeLine(FINISHED_MESSAGE);
        }
    }

    private void scheduleByStatus(Log logSchedule, SubindexConfig subindex,
            SubindexStatusInfo statusInfo)
    {
        switch (statusInfo.getStatus())
        {
            case SCHEDULED:
            case ABORTING:
            case MISSING:
            case OUT_OF_DATE:
            case FAILED:
                // The job needs to be scheduled.
                enqueueSubindex(logSchedule, subindex);
                break;
            case CREATING:
            case CREATED:
            case UNNEEDED:
            case PENDING_COMMIT:
            case CONFIG_INVALID:
                // The job is already created or the subindex is not needed, so nothing happens.
                break;
            case NO_CONNECTION:
                // The job cannot be scheduled/re-created due to no connection.
                String message = "The Subindex '" + subindex.getName()
                        + "' has the status TOKEN_FAILURE and therefore cannot "
                        + "be scheduled to be re-created right now.";
                logSchedule.writeLine(message);
                new UncheckedException(message, null,
                        LOG_ERROR_CODE.CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN).log();
                break;
            default:
                throw UncheckedException
                        .thisShouldNeverHappen("The status '" + statusInfo.getStatus()
                                + "' of the FTS subindex (" + subindex.getName()
                                + ") could not be determined correctly or is invalid.");
        }
    }

    private void enqueueSubindex(Log logSchedule, SubindexConfig subindex)
    {
        try
        {
            queueSubindex(subindex.getName());
            logSchedule.writeLine(subindex.getName());
        }
        catch (Exception thrownE)
        {
            String message = "The subindex manager failed to put the subindex '"
                    + subindex.getName() + "' into the queue.";
            logSchedule.writeLine(message + " Error: " +
                    thrownE.getLocalizedMessage());
            ThrowableUtil.wrap(
                    " The recreation of all outdated subindices was "
                            + "requested." + message, thrownE)
                    .log();
        }
    }

    /**
     * Shuts the thread down: clears the queue, cancels all running workers and drops the
     * singleton instance.
     */
    public void shutdown()
    {
        // The loop may still be inside its timed wait, so the manager thread can take up to
        // RELOAD_WAIT_MS to notice this.
        running = false;
        synchronized (queue)
        {
            queue.clear();
        }
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive())
            {
                worker.cancel();
            }
        }
        // After this, getInstance() builds a new manager. The stopped one is not reused.
        clearInstance();
    }

    private static void clearInstance()
    {
        instance = null;
    }

    int countRunningJobs()
    {
        int workingSubindices = 0;
        for (SubindexWorker worker : workers)
        {
            if (!worker.isAlive())
            {
                // Removing while iterating is allowed here because the CopyOnWriteArrayList
                // iterator walks a snapshot. Dead workers are pruned on every count.
                workers.remove(worker);
            }
            else if (!worker.isPaused())
            {
                workingSubindices++;
            }
        }
        return workingSubindices;
    }

    private void addCommitting(String newSubindex)
    {
        synchronized (committingNames)
        {
            committingNames.add(newSubindex);
        }
    }

    /**
     * Indicates if the given subindex is waiting for the delayed commit.
     *
     * @param subindexName the name of the subindex
     * @return true if the subindex is waiting for the delayed commit
     */
    public boolean isCommitting(String subindexName)
    {
        synchronized (committingNames)
        {
            return committingNames.contains(subindexName);
        }
    }

    /**
     * Checks if a subindex is being created.
     *
     * @param subindexName the name of the subindex
     * @return true if the creating thread has not been paused
     */
    public boolean isIndexing(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                // Returns for the first live worker with this name only. A paused worker reports
                // false, which lets queueSubindex() queue that subindex again.
                return !worker.isPaused();
            }
        }
        return false;
    }

    /**
     * Checks if a subindex is queued to be created.
     *
     * @param subindexName the name of the subindex
     * @return true if the subindex is in the queue to be created
     */
    public boolean isQueued(String subindexName)
    {
        SubindexJob job = SubindexJob.keyOf(subindexName);
        synchronized (queue)
        {
            return queue.contains(job);
        }
    }

    /**
     * Checks if a subindex is paused during creation.
     *
     * @param subindexName the name of the subindex
     * @return true if the creating thread has been paused
     */
    public boolean isPaused(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                return worker.isPaused();
            }
        }
        return false;
    }

    /**
     * With this method the creation of a subindex is stopped. Whether there is some data committed
     * depends on how far the creating tool has come.
     *
     * @param subindexName the name of the subindex
     */
    public void cancelSubindex(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                worker.cancel();
            }
        }
    }

    /**
     * Returns the current status message of the thread creating the given subindex.
     *
     * @param subindexName the name of the subindex
     * @return the status message of the creating tool, or an empty string if the subindex is not
     *         being created
     */
    public String getSubindexMessage(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                return worker.getMessage();
            }
        }
        return "";
    }

    /**
     * Calculates the time since the subindex creation has started.
     *
     * @param subindexName the name of the subindex
     * @return the time elapsed in milliseconds or 0 if the subindex is not being created
     */
    public long getElapsedTime(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                return worker.getElapsed();
            }
        }
        return 0;
    }

    /**
     * Determines the start time of a subindex creation.
     *
     * @param subindexName the name of the subindex
     * @return the start time or null if the subindex is not being created
     */
    public Long getStartTime(String subindexName)
    {
        for (SubindexWorker worker : workers)
        {
            if (worker.isAlive() && worker.getSubindexName().equals(subindexName))
            {
                return worker.getStart();
            }
        }
        return null;
    }

    public void requestRecreateAll()
    {
        recreateAll = true;
    }

    public void requestSchedule()
    {
        scheduleOutdated = true;
    }

    public void scheduleOutdatedNow()
    {
        // When READY, scheduling runs synchronously on the caller's thread. Otherwise it is left
        // to the manager loop once a reload has completed.
        if (state == ManagerState.READY)
        {
            scheduleAllOutdated();
        }
        else
        {
            scheduleOutdated = true;
        }
    }

    /**
     * Adds a new subindex to the work queue. If the subindex is already being indexed it is not
     * put into the queue.
     *
     * @param subindexName the name of the FTS subindex
     */
    public void queueSubindex(String subindexName)
    {
        // Only a subindex with an unpaused live worker is skipped; a paused one can be queued
        // again.
        if (isIndexing(subindexName))
        {
            return;
        }
        SubindexJob job = SubindexJob.create(subindexName);
        synchronized (queue)
        {
            // remove existing jobs from queue first
            while (queue.contains(job))
            {
                queue.remove(job);
            }
            queue.add(job);
        }
    }

    public void removeSubindex(String subindexName, boolean deleteData, Log log)
    {
        deleteSubindexNoCommit(subindexName, deleteData, log);
        commit(1, subindexName, log);
        log.writeLine("Changes will be committed very soon.");
    }

    public void deleteSubindexNoCommit(String subindexName, boolean deleteData, Log log)
    {
        deleteSubindex(subindexName, deleteData);
        log.writeLine("Changes not yet committed in FTS-Index.");
    }

    private void deleteSubindex(String subindexName, boolean deleteData)
    {
        // Only with deleteData are queued jobs dropped, a running worker cancelled and the admin
        // log entry removed. The index deletion below happens in both cases.
        if (deleteData)
        {
            SubindexJob job = SubindexJob.keyOf(subindexName);
            synchronized (queue)
            {
                // remove existing jobs from queue first
                while (queue.contains(job))
                {
                    queue.remove(job);
                }
            }
            cancelSubindex(subindexName);
            AdminLogFile.remove(subindexName);
        }
        try (Log deleteLog = new Log("Deleting subindex "
                + StringUtils.wrap(subindexName, "'"), Logs.FTS_INDEX))
        {
            FtsIndexer.deleteSubindex(subindexName, deleteLog);
        }
    }

    /**
     * Submitting the information about an edit to the working queue for handling it via the
     * contiguous indexer.
     *
     * @param subindexName the name of the subindex
     * @param count the count passed on to the job
     */
    public void queueDeltaEdit(String subindexName, int count)
    {
        // Delta jobs are silently dropped when FTS is disabled or the current user lacks FTS
        // access. Unlike queueSubindex(), they are appended without removing earlier jobs.
        if (!ftsConfig.isFtsEnabled() || !FtsAccess.hasAccess(SecurityContext.getCurrent().getUser()))
        {
            return;
        }
        SubindexJob job = SubindexJob.createDelta(subindexName, JobType.DELTA_CHANGE_EDIT, count);
        synchronized (queue)
        {
            queue.add(job);
        }
    }


    /**
     * Submitting the information about a deletion to the working queue for handling it via the
     * contiguous indexer.
     *
     * @param subindexName the name of the subindex
     * @param count the count passed on to the job
     */
    public void queueDeltaDelete(String subindexName, int count)
    {
        if (!ftsConfig.isFtsEnabled() || !FtsAccess.hasAccess(SecurityContext.getCurrent().getUser()))
        {
            return;
        }
        SubindexJob job = SubindexJob.createDelta(subindexName, JobType.DELTA_CHANGE_DELETE, count);
        synchronized (queue)
        {
            queue.add(job);
        }
    }

    /**
     * Asks the full-text server to commit.
     * <p>
     * If the delayed commit functionality is active (see application-parameter delayed_commit),
     * the commiting is performed only after all subindices that are currently being created are
     * finished. Otherwise immediate commiting is performed.
     *
     * @param timeoutMs timeout in milliseconds
     * @param subindexName the name of the subindex
     * @param log log to receive the detail information
     */
    public void commit(int timeoutMs, String subindexName, Log log)
    {
        // With delayed commit, the name stays reported by isCommitting() until the manager
        // thread's central commit clears the set.
        if (ftsConfig.isDelayedCommit())
        {
            // any subindex that is in progress will initiate a commit
            // also at the end of all outstanding jobs
            commitPending = true;
            addCommitting(subindexName);
            log.writeLine("Committing will be performed centralized, after all subindices "
                    + "that are currently being created are finished (see application-parameter "
                    + "'delayed_commit').");
        }
        else
        {
            FtsIndexer.commit(timeoutMs, log);
            // A timeout of exactly 10000 ms only changes the log text. For example,
            // removeSubindex() passes 1 and gets "Committing has been performed."
            if (timeoutMs == 10000)
            {
                log.writeLine("Committing will be performed collectively within the next 10 seconds.");
            }
            else
            {
                log.writeLine("Committing has been performed.");
            }
        }
    }

    public boolean isReady()
    {
        // UNUSED counts as ready because no reload has been requested yet; only a reload in
        // progress or pending makes this false.
        return state == ManagerState.READY || state == ManagerState.UNUSED;
    }

    public void requestConfigReload()
    {
        state = ManagerState.CONFIG_RELOAD_REQUIRED;
    }

    public void createAdminConfig()
    {
        try
        {
            if (ftsConfig.isFtsEnabled())
            {
                adminConfig = new AdminConfig();
            }
        }
        catch (Exception e)
        {
            // Called from initialize() while instance is this object. Marking it uninitialized
            // makes the next getInstance() rebuild it.
            instance.initialized = false;
            throw e;
        }
    }

    public AdminConfig getAdminConfig()
    {
        return adminConfig;
    }

    public void setConfigName(String configName)
    {
        this.configName = configName;
    }

    public String getConfigName()
    {
        return this.configName;
    }
}
