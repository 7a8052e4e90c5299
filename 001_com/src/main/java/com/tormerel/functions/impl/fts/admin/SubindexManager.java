package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.SolrServerRegistry;
import com.tormerel.functions.impl.fts.solr.SolrUrl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.util.StringUtils;

/**
 * <h1>Thread sitting and waiting for the instruction to process a queue of FTS-subindices</h1><br/>
 * Singleton - All outside interactions should happen through this class only.
 */
public final class SubindexManager extends AThread {

	/**
	 * Lifecycle of the subindex configurations. The run loop reloads configurations, starts
	 * recreations and starts workers only while the state is READY.
	 */
	private enum ReloadState {
		
		/**
		 * Initial state. Until a reload is requested, the run loop starts no work and isReady()
		 * returns false.
		 */
		UNUSED,
		
		/**
		 * Set by requestConfigReload(). The run loop picks it up on its next pass.
		 */
		CONFIG_RELOAD_REQUIRED,
		
		/**
		 * Set by the run loop while initializeSubindexes() runs. A reload requested during that
		 * time moves the state back to CONFIG_RELOAD_REQUIRED, and the finally block then leaves
		 * it alone, so the reload runs once more.
		 */
		RELOADING_CONFIGS,
		
		/**
		 * Reached after a reload ends, even a failed one. Recreation requests and queued tasks are
		 * handled only in this state.
		 */
		READY
		
	}
	
	/**Table header*/
	public static final String LAYER_LABEL = "layer";
	
	public static final String PROJECT_LABEL = "project";
	
	public static final String SUBINDEX_LABEL = "subindex";
	
	public static final String END_OF_TABLE = "--- end of table";
	
	/**
	 * Reset to null by shutdown(), so the next getInstance() call builds and starts a fresh
	 * manager.
	 */
	private static SubindexManager instance;
	/**
	 * Longest idle wait in milliseconds between loop passes when no task was started. wakeUp()
	 * cuts the wait short.
	 */
	private static final int WAIT_MILLIS = 2000;
	/**
	 * Static, but overwritten by every new instance from the current FTS settings.
	 */
	private static int maxThreads;
	private volatile boolean running;
	/**
	 * Set when a worker is started or a delayed commit is deferred. Cleared only after the commit
	 * and optimize at the end of a set of subindices succeed.
	 */
	private volatile boolean pendingCommit;
	/**
	 * Not thread safe on its own, so every access is synchronized on the queue itself.
	 */
	private final Queue<SubindexTask> queue;
	/**
	 * Copy-on-write, so callers on other threads can iterate without locking while
	 * countActiveWorkers() removes dead workers.
	 */
	private final CopyOnWriteArrayList<SubindexCreator> workers;
	/**
	 * Guarded by synchronizing on the set itself. Cleared only once no worker is active any more.
	 */
	private final Set<String> uncommittedNames;
	 
	/**
	 * Replaced as a whole on each reload, so getSubindexNames() and getSubindex() return data from
	 * the configuration that was loaded last.
	 */
	private Map<String, FtsSubindex> subindexes;
	private boolean hasInitProblems;
	private ReloadState state;
	private boolean recreateAllRequested;
	private boolean recreateOutdatedRequested;
	
	/**
	 * Constructor.
	 */
	private SubindexManager() {
		super("Subindex Manager");
		queue = new LinkedList<SubindexTask>();
		workers = new CopyOnWriteArrayList<SubindexCreator>();
		uncommittedNames = new HashSet<String>();
		subindexes = new HashMap<String, FtsSubindex>();

		this.state = ReloadState.UNUSED;
		this.hasInitProblems = false;
		this.recreateAllRequested = false;
		this.recreateOutdatedRequested = false;
		
		maxThreads = FtsSettings.getMaxConcurrentThreads();		
	}
	

	
	/**
	 * Singleton getter.
	 * If the instance is null, a new one is created and started (if FTS is enabled),
	 * and the FTS admin history data is reset if it belongs to another FTS index URL.
	 * @return the singleton instance
	 */
	public static synchronized SubindexManager getInstance() {
		// Synchronized, so concurrent first callers create only one instance. Server state is
		// reset before the new manager starts.
		if (SubindexManager.instance == null) {
			SolrServerRegistry.resetServers();

			instance = new SubindexManager();
			
			// When FTS is disabled the thread is never started, so queued tasks are not processed.
			if(FtsSettings.isEnabled()) {
				instance.start();
			}
			
			try( TimedAction timedAction = new TimedAction("Clearing all old FTS admin history data", Logs.FTS_INDEX) ) {
				//if the URL that is stored in the FTSAdminLog is different from the URL in the config then recreate (=overwrite) the existing log file
				timedAction.log("Content of the existing log file (i.e. content to delete):");
				FtsAdmin_Overview_FTS fTSAdmin_Servers = FtsAdminLog.readLog(timedAction);
				// A log with no URL is left untouched. Only a URL that differs from the configured
				// web admin URL triggers a fresh log file.
				if (fTSAdmin_Servers != null &&  !Objects.isVoid(fTSAdmin_Servers.getFtsIndexUrl())){
					if (!fTSAdmin_Servers.getFtsIndexUrl().equals(FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL)))
						{
							// Called for its side effect of saving a new, empty history file. The
							// return value is not used.
							FtsAdminLog.getLogFile();
							timedAction.log("A new and clean FTS admin history data file (fts_admin_log.xml) has been saved.");
						}
				}
			}
		}
		
		return instance;
	}	

	/**
	 * @return true, if instantiated, false otherwise.
	 */
	public static boolean isInstantiated() {
		if (instance != null && instance != null)
			return true;
		else
			return false;
	}

	/**
	 * Dump all distinct subindex parts, where each subindex part has
	 * a subindex name, a project, and a layer.
	 * @param timedAction 
	 */
	public void logSubindexParts(TimedAction timedAction) {
		timedAction.log("List of identified subindex parts (from project configs):");
		timedAction.toggleTab();
		
		// Header row of the table. Each row after it is one subindex part as subindex name,
		// project identifier and source.
		timedAction.recordMasked(SUBINDEX_LABEL, PROJECT_LABEL, LAYER_LABEL);
		try {
			for (FtsSubindex subindex : subindexes.values()) {
				for (SubindexInfo part : subindex.getSubindexParts()) {
					timedAction.log(subindex.getSubindexName(), part.getIdentifier(), part.getSource().toString());
				}
			}
		} finally {
			timedAction.toggleTab();
			timedAction.log(END_OF_TABLE);
		}
	}

	/**
	 * @return subindex names
	 */
	public Set<String> getSubindexNames() {
		// The live key set of the current map. It is not a copy and reflects the map only until
		// the next reload replaces it.
		return subindexes.keySet();
	}

	/**
	 * Return the FtsSubindex for the requested name.
	 * @param subindexName: the name, whose FtsSubindex is requested.
	 * @return the FtsSubindex, or null if the name is invalid.
	 */
	public FtsSubindex getSubindex(String subindexName) {
		return subindexes.get(subindexName);
	}

	/*
	 * Loads all subindex configurations, if FTS is enabled and the FTS index can be reached.
	 */
	private synchronized void initializeSubindexes(TimedAction timedAction) {
		// With FTS disabled, the previous subindexes and the problem flag stay as they are.
		if(!FtsSettings.isEnabled()) {
			return;
		}
		/*
		check connection to Solr: 
		if it cannot be reached, the initialization is marked as having problems.
		*/
		if (!FtsSearchService.getInstance().isConnectionOk()) {
			this.hasInitProblems = true;
			return;
		}
		
		FtsSubindexLoader loader = new FtsSubindexLoader(timedAction);
		// The loader reports true when problems occurred, so its result becomes the problem flag
		// directly.
		this.hasInitProblems = loader.loadSubindices();
		this.subindexes = loader.getSubindices();
		
		if (this.hasInitProblems) {
			timedAction.log("Initialization finished with some problems, errors or warning have been logged");
		} else {
			timedAction.log("Initialization finished sucessfully");
		}
	}
	
	
	
	
	/**
	 * Method that is being run.
	 * 
	 * Loop: reload the configurations if requested, enqueue all or all outdated
	 * subindices if requested, and start a new SubindexCreator for the next queued
	 * task as long as fewer than the maximum number of workers are active.
	 * 
	 * Once no more workers are active after a set of subindices was processed,
	 * the pending changes are committed (if delayed commit is used) and the
	 * FTS-Index is optimized.
	 * 
	 * If no task was started, wait until woken up or until the wait time has passed.
	 */
	@Override
	public void execute() {
		this.running = true;
		pendingCommit = false;
		
		while (this.running) {
			SubindexTask nextTask = null;
			// Stays true only if no worker was started in this pass. It both allows the commit and
			// decides whether the loop waits.
			boolean readyToCommit = true;
			
			try {
				
				if (state == ReloadState.CONFIG_RELOAD_REQUIRED) {
					
					try(TimedAction timedAction = new TimedAction("Subindex Manager: initializing all subindex configurations.", Logs.FTS_INDEX)) {
						try {
							this.state = ReloadState.RELOADING_CONFIGS;
							
							this.initializeSubindexes(timedAction);
						} catch (Exception ex) {
							timedAction.log("Error while initializing the subindex configurations: " 
									+ ex.getLocalizedMessage());
							throw new UncheckedException(
									"Error while initializing the subindex configurations.",
									ex,
									CLIENT_ERROR_CODE.FTS_ERROR);
						} finally {
							// Only reverts to READY if no new reload request arrived meanwhile.
							// Otherwise the request is kept for the next pass.
							if (this.state == ReloadState.RELOADING_CONFIGS) {
								this.state = ReloadState.READY;
							}
							
							timedAction.log("Finished");
						}
					}
				}
				
				// Recreate ALL
				if (recreateAllRequested && this.state == ReloadState.READY) {
						try(TimedAction timedAction = new TimedAction("Subindex Manager: recreating all subindices, i.e. adding the following subindices to the working queue:", Logs.FTS_INDEX)) {
							
							for (String subindexName : this.getSubindexNames()) {
								try {
									this.enqueue(subindexName);
									timedAction.log(subindexName);
								} catch (Exception ex2) {
									//log and continue with the remaining subindices
									String message = "The subindex manager failed to put the subindex '" + subindexName + "' into the queue.";
									timedAction.log(message + " Error: " + ex2.getLocalizedMessage());
									ThrowableUtil.create(message + " The recreation of all subindices was requested.", ex2).log();
								}
							}
							// Cleared even if some names failed to enqueue, so a failed name is
							// not retried automatically.
							recreateAllRequested = false;
							timedAction.log("Finished");
						}
				}
				
				//Recreate outdated
				if (recreateOutdatedRequested && this.state == ReloadState.READY) {
						try(TimedAction timedAction = new TimedAction("Subindex Manager: recreating all outdated subindices, i.e. adding the following subindices to the working queue:", Logs.FTS_INDEX)) {
							
							FtsSubindexStatus ftsSubindexStatus = new FtsSubindexStatus();
							
							for(FtsSubindex subindex: subindexes.values()) {
								SubindexRecord status = ftsSubindexStatus.getStatus(subindex.getSubindexName());
								
								// Subindexes with no known status are skipped, not enqueued.
								if ( status == null || status.getState() == null) { continue; }
								
								switch (status.getState()) {
								// These states need no recreation: already built, in progress, not
								// needed, or waiting for commit.
								case CREATING:
								case CREATED:
								case UNNEEDED:
								case PENDING_COMMIT:
									break;
								case NO_CONNECTION: {
									String message = "The Subindex '"+subindex.getSubindexName()+"' has the status TOKEN_FAILURE and therefore cannot be scheduled to be re-created right now.";
									timedAction.log(message);
									new UncheckedException(message, null, LOG_ERROR_CODE.TOKEN_ERROR).log();
									break;
								}
								// Every state that means missing, stale, failed or stuck is
								// enqueued again. enqueue() moves a task that is already queued to
								// the end.
								case SCHEDULED:
								case ABORTING:
								case MISSING:
								case OUT_OF_DATE:
								case FAILED: {
									try {
										this.enqueue(subindex.getSubindexName());
										timedAction.log(subindex.getSubindexName());
									} catch (Exception ex2) {
										//log and continue with the remaining subindices
										String message = "The subindex manager failed to put the subindex '" + subindex.getSubindexName() + "' into the queue.";
										timedAction.log(message + " Error: " + ex2.getLocalizedMessage());
										ThrowableUtil.create(message + " The recreation of all outdated subindices was requested.", ex2).log();
									}
								}
									break;
								default:
									throw UncheckedException.thisShouldNeverHappen("The status '" + status.getState() + "' of the FTS subindex (" 
													 + subindex.getSubindexName() + ") could not be determined correctly or is invalid.");
								}
							}
							recreateOutdatedRequested = false;
							timedAction.log("Finished");
						}
				}
				
				// At most maxThreads workers run at once, and only one new worker is started per
				// pass. With maxThreads of 4 and 4 active workers, the queue is left untouched.
				if (countActiveWorkers() < maxThreads && this.state == ReloadState.READY) {
					//Fetch the next item from the queue
					synchronized (queue) {
						nextTask = queue.poll();
					}							
					
					if (nextTask != null) {
						pendingCommit = true;
						readyToCommit = false;
						
						SubindexCreator subindexCreator = new SubindexCreator(nextTask);
						workers.add(subindexCreator);
						subindexCreator.start();
						Logs.FTS_INDEX.debug("The Subindex Manager fetched the FTS subindex (" 
								+ nextTask.getSubindexName() 
								+ ") from the queue and started indexing it in a new thread.");
					}
				}
			} catch (Exception ex) {
				(new UncheckedException(
						"Error in the Subindex Manager: ",
						ex,
						CLIENT_ERROR_CODE.FTS_ERROR
				)).log();
			}
			
			// Commit and optimize run once per contiguous set of subindices: something was
			// pending, nothing was started in this pass, and no worker is still alive.
			if (pendingCommit && readyToCommit && countActiveWorkers() == 0) {
				try {
					try(TimedAction timedAction = new TimedAction("Finished creating/deleting a contiguous set of subindices.", Logs.FTS_INDEX)) {
						
						if (FtsSettings.isDelayedCommit()) {
							timedAction.log("Committing all newly created/deleted subindices now (see application-parameter 'delayed_commit').");
							SolrOperations.commitChanges(1, timedAction);
						}
						synchronized (uncommittedNames) {
							// Cleared even when delayed commit is off, because the commit has been
							// done by then either way.
							uncommittedNames.clear();
						}
						timedAction.log("All queued subindices have been created.");
						//Optimize only once, after all worker threads of this set are finished.
						timedAction.log("Optimizing the FTS-Index now...");
						SolrOperations.optimizeIndex(timedAction);
						timedAction.log("Finished optimizing.");
						// Not reached if committing or optimizing throws. The flag stays set and
						// the next idle pass tries again.
						pendingCommit = false;
					}
				} catch (Exception ex) {
					(new UncheckedException(
							"Error in the Subindex Manager while committing/optimizing: ",
							ex,
							CLIENT_ERROR_CODE.FTS_ERROR
					)).log();
				}
			}

			synchronized (this) {
				// After starting a worker the loop goes round at once, to fill further free worker
				// slots without waiting.
				if (readyToCommit) {//no task was started in this iteration
					try {
						wait(WAIT_MILLIS);
					} catch (InterruptedException ie) {
						ErrorHandler2.handleThrowable(ie);
					}
				}
			}
		}

		if (Logs.FTS_INDEX.isDebugEnabled()) {
			Logs.FTS_INDEX.debug(
					"Subindex Manager Thread is stopped, exiting the method run() because of flag running=false");
		}
	}

	/**
	 * All entries are from now on not processed and thus cleared.
	 * All running SubindexWorkers are aborted, and the singleton instance is reset to null.
	 */
	public void shutdown() {
		// The loop finishes its current pass before it sees this flag. A thread that is waiting
		// stops after at most WAIT_MILLIS.
		this.running = false;
		
		synchronized (queue) {
			queue.clear();
		}

		for (SubindexCreator worker : workers) {
			if(worker.isAlive()) {
				worker.abort();
			}
		}
		
		// Only clears the reference. Workers are signalled to abort, but this method does not wait
		// for them to end.
		instance = null;
	}

	/** 
	 * Removes finished workers from the list.
	 * @return the number of workers that are alive and not aborted
	 */
	int countActiveWorkers() {
		int active = 0;
		
		// Removing while iterating is allowed because the list is copy-on-write. Aborted workers
		// that are still alive stay in the list but are not counted.
		for (SubindexCreator worker : workers) {
			if (!worker.isAlive()) {
				this.workers.remove(worker);
			} else if (!worker.isAborted()) {
				++active;
			}
		}
		return active;
	}

	/**
	 * Mark a subindex (previously created/modified/deleted) as being 
	 * not committed.
	 * @param subindexName 
	 */
	public void markUncommitted(String subindexName) {
		synchronized (uncommittedNames) {
			uncommittedNames.add(subindexName);
		}
	}

	/**
	 * Is a subindex marked as being not committed.
	 * @param subindexName 
	 * @return true if the subindex is marked as being not committed
	 */
	public boolean isUncommitted(String subindexName) {		
		synchronized (uncommittedNames) {
			return this.uncommittedNames.contains(subindexName);
		}
	}
	
	/**
	 * @param subindexName Subindex
	 * @return Is the subindex actually being created at this time?
	 */
	public boolean isIndexing(String subindexName) {
		for (SubindexCreator worker : workers) {
			// Only the first live worker with this name is checked. If an aborted worker is found
			// first, the result is false.
			if( worker.isAlive() && worker.runInContext().equals(subindexName)) {
				return !(worker.isAborted());
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param subindexName Subindex
	 * @return This subindex has been scheduled for creation
	 */
	public boolean isQueued(String subindexName) {
		// Relies on SubindexTask equality for a task that is created only for this lookup, without
		// loading anything.
		SubindexTask testTask = SubindexTask.create(subindexName);
		synchronized(queue) {
			return this.queue.contains(testTask);
		}
	}

	/**
	 * See SubindexCreator
	 * @param subindexName Subindex
	 * @return running but aborting; if all false => not running at all
	 */
	public boolean isWorkerAborting(String subindexName) {
		for (SubindexCreator worker : workers) {
			if (worker.isAlive() && worker.runInContext().equals(subindexName)) {
				return worker.isAborted();
			}
		}
		return false;
	}
	
	/**
	 * @param subindexName 
	 */
	public void stopWorker(String subindexName) {
		for (SubindexCreator worker : workers) {
			if (worker.isAlive() && worker.runInContext().equals(subindexName)) {
				worker.abort();
			}
		}
	}

	/**
	 * 
	 *  @param subindexName
	 *  @return The worker's status 
	 */
	public String getWorkerStatus(String subindexName) {
		for (SubindexCreator worker : workers) {
			if (worker.isAlive() && worker.runInContext().equals(subindexName)) {

				//short description of currently active command
				return worker.getProgressSummary();
			}
		}
		return "";
	}
	
	/**
	 * @param subindexName 
	 * @return The worker's details
	 */
	public String getWorkerDetail(String subindexName) {
		for (SubindexCreator worker : workers) {
			if (worker.isAlive() && worker.runInContext().equals(subindexName)) {
				return worker.getElapsedText();
			}
		}
		return "";
	}

	/**
	 * Mark all subindices to be recreated.
	 */
	public void requestRecreateAll() {
		this.recreateAllRequested = true;
	}
	
	/**
	 * Mark the outdated subindices to be recreated.
	 */
	public void requestRecreateOutdated() {
		this.recreateOutdatedRequested = true;
	}

	/**
	 * Add new task for the specified subindex, or if the same task is
	 * already queued, take it out of the queue and add it to the end
	 * of the queue. If the subindex is already being created then this
	 * does nothing.
	 * @param subindexName 
	 */
	public void enqueue(String subindexName) {
		// Does nothing while a non-aborted worker is building this subindex. A worker that is
		// aborting does not block a new task.
		if (!isIndexing(subindexName)) {
			SubindexTask task = SubindexTask.load(subindexName);
			synchronized (queue) {
				//if item is on the queue, remove first, so it is moved to the end
				while(queue.contains(task)) this.queue.remove(task);
				
				this.queue.add(task);
			}
			wakeUp();
		}
	}
	
	/**
	 * If removeQueued is set, removes the subindex from the queue, stops any
	 * running worker for it and removes it from the admin log. Then deletes
	 * the subindex from the FTS-Index. The changes are commited or not,
	 * depending on the deferCommit parameter.
	 *
	 * @param subindexName 
	 * @param removeQueued 
	 * @param deferCommit 
	 * @param timedAction 
	 */
	public void deleteSubindex(String subindexName, boolean removeQueued, boolean deferCommit, TimedAction timedAction) {
		// When removeQueued is false, queued tasks and running workers for this name keep going.
		// Only the index data is deleted.
		if(removeQueued) {
			SubindexTask task = SubindexTask.create(subindexName);
			synchronized (queue) {
				while(queue.contains(task)) this.queue.remove(task);
			}
			
			//Stop any worker running for this subindex
			stopWorker(subindexName);

			//Remove subindex from internal log structures
			FtsAdminLog.removeEntry(subindexName);
		}
		
		//Remove subindex from Solr's index
		try (TimedAction deleteLog = new TimedAction("Deleting subindex " + StringUtils.quote(subindexName), Logs.FTS_INDEX)) {
			SolrOperations.deleteSubindex(subindexName, deleteLog);
		}
		
		if(deferCommit) {
			timedAction.log("Changes not yet committed in FTS-Index.");
		} else {
			// Commit mode 1 is passed to commit(). With delayed commit on, this only marks the
			// name as uncommitted.
			commit(1 , subindexName, timedAction);
		}
	}

	/**
	 * Queues a delta edit task for the subindex, if FTS is enabled and used
	 * by the current project.
	 * @param subindexName 
	 * @param changeId 
	 */
	public void scheduleDeltaEdit(String subindexName, int changeId) {
		// Needs a current project session. Delta tasks are appended without removing duplicates,
		// so every change id is queued.
		if(FtsSettings.isEnabled() && com.tormerel.functions.impl.fts.config.project.FtsSettings.isFtsUsed(ProjectSession.getCurrent().getProject())) {
			SubindexTask task = SubindexTask.loadWithMode(subindexName, SubindexAction.DELTA_CHANGE_EDIT, changeId);
			synchronized (queue) {
				queue.add(task);
			}
			wakeUp();
		}
	}


	/**
	 * Queues a delta delete task for the subindex, if FTS is enabled and used
	 * by the current project.
	 * @param subindexName 
	 * @param changeId 
	 */
	public void scheduleDeltaDelete(String subindexName, int changeId) {
		// Same preconditions as scheduleDeltaEdit(). Deletes for the same subindex queue up as
		// separate tasks.
		if(FtsSettings.isEnabled() && com.tormerel.functions.impl.fts.config.project.FtsSettings.isFtsUsed(ProjectSession.getCurrent().getProject())) {
			SubindexTask task = SubindexTask.loadWithMode(subindexName, SubindexAction.DELTA_CHANGE_DELETE, changeId);
			synchronized (queue) {
				queue.add(task);
			}
			wakeUp();
		}
	}

	/** Commits the FTS-Index if not in delayed commit mode, else remember that commit
	 * is pending and do not commit now.
	 * @param commitMode
	 * @param subindexName 
	 * @param timedAction
	 */
	public void commit(int commitMode, String subindexName, TimedAction timedAction) {
		if ( FtsSettings.isDelayedCommit()) {
			// The run loop later commits once for all such subindexes, after its workers are done.
			this.pendingCommit = true;
			this.markUncommitted(subindexName);
			timedAction.log("Committing will be performed centrally, after all subindices that are currently being created are finished (see application-parameter 'delayed_commit').");
		} else {
			SolrOperations.commitChanges( commitMode, timedAction);
			// Only the value 10000 gets the deferred-commit log message. Every other value is
			// logged as already committed.
			if (commitMode == 10000) {
				timedAction.log("Committing will be commenced collectively within the next 10 " +
						"seconds.");
			} else {
				timedAction.log("Committing has been performed.");
			}
			
		}
	}

	/**
	 * @return true if an error occurred while initializing
	 */
	public boolean hasInitProblemsFlag() {
		return this.hasInitProblems;
	}
	
	/**
	 * @return true, if ready at query time.
	 */
	public boolean isReady() {
		return this.state == ReloadState.READY; 
	}
	
	/**
	 * Does not wake the manager, so the reload starts on the next pass, at the latest after
	 * WAIT_MILLIS.
	 */
	public void requestConfigReload() {
		this.state = ReloadState.CONFIG_RELOAD_REQUIRED;
	}
	
	/**
	 * Wakes up the waiting manager thread.
	 */
	public void wakeUp() {
		synchronized (this) {
			this.notifyAll();
		}
	}
}
