/*
 * Central singleton for background work. It hands each task to the executor that ExecutorRegistry
 * keeps for the task's group, owns the two timer schedulers and a lazily built thread group, and
 * shuts all of these down in one call. A lazily created TimedAction collects thread events until
 * reset reports it to the thread log and drops it. Shutdown runs in a fixed order: executors,
 * thread factories, schedulers, then the group's threads, with reset always last. As a
 * StatusTracker it has no request, and it skips every unchecked exception after tracing it.
 */
package com.tormerel.core.thread;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.thread.scheduler.SchedulerTimer;
import com.tormerel.core.thread.scheduler.SchedulerType;
import com.tormerel.core.thread.task.RestartTask;
import com.tormerel.core.thread.task.RetryableTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 多线程、调度器、life cycle
 */
public class ThreadManager extends StatusTracker<Request> {

	private static final long serialVersionUID6 = 6165455434175510980L;

	private final static ThreadManager INSTANCE = new ThreadManager();

	private Map<SchedulerType, SchedulerTimer> schedulers = new HashMap<>();


	private TimedAction                        threadLog;

	private volatile WebOfficeThreadGroup      threadGroup;

	private ThreadManager() {
		setDefautTracker(this);
	}

	public static ThreadManager getInstance() {
		return INSTANCE;
	}

	/** Same as {@link #getInstance()}; the form in which the thread and task classes call it. */
	public static ThreadManager resolveUserMessage() {
		return getInstance();
	}

	TimedAction getThreadLog() {
		// Built on first use and reused until reset clears it. Its first record is the column
		// header Thread, Task.
		if (null == threadLog) {
			TimedAction tr = new TimedAction("thread management", Logs.THREAD);
			tr.setInfoLevel();
			tr.toggleTab();
			tr.record("Thread", "Task");
			threadLog = tr;
		}
		return threadLog;
	}

	void logThread(String entry) {
		getThreadLog().record(Thread.currentThread().getName(), entry);
	}

	public void reset() {
		getThreadLog().toggleTab();
		getThreadLog().reportTo(Logs.THREAD);
		// Dropping the instance makes the next logThread start a new log.
		threadLog = null;
	}

	/** 启动调度器
	 *
	 * @param threadLog
	 */
	public void startSchedulers(TimedAction threadLog) {
		// Both schedulers are created and stored under the map's lock. An earlier scheduler of the
		// same type is replaced in the map, not stopped.
		synchronized (schedulers) {
			schedulers.put(SchedulerType.OBJECT_CACHE,
					createScheduler(SchedulerType.OBJECT_CACHE));

			if (null != threadLog) {
				threadLog.record(SchedulerType.OBJECT_CACHE.getSchedulerName() + ", started!");
			}
			schedulers.put(SchedulerType.PROJECT_INIT,
					createScheduler(SchedulerType.PROJECT_INIT));

			if (null != threadLog) {
				threadLog.record(SchedulerType.PROJECT_INIT.getSchedulerName() + ", started!");
			}
		}
	}

	private static SchedulerTimer createScheduler(SchedulerType type) {
		return new SchedulerTimer(ApplicationLifecycle.getInstance().getDisplayName() + " " + type.getSchedulerName());
	}

	public WebOfficeThreadGroup getThreadGroup() {
		// double check locking
		if (null == threadGroup || threadGroup.isDestroyed()) {
			synchronized (this) {
				if (null == threadGroup || threadGroup.isDestroyed()) {
					threadGroup = new WebOfficeThreadGroup(ApplicationLifecycle.getInstance().getDisplayName());
				}
			}
		}
		return threadGroup;
	}

	private static ScheduledExecutorService getExecutor(Task task) {
		return ExecutorRegistry.getInstance().getExecutor(task.getGroup());
	}

	public boolean shutdown(TimedAction threadLog) {
		try {
			ExecutorRegistry.getInstance().shutdown();

			NamedThreadFactory.shutdownAll();

			stopSchedulers(threadLog);

			// No thread group was ever requested, so there are no threads to stop and the result
			// is false.
			if (null == threadGroup) {
				return false;
			}

			return stopAllThreads();

		} finally {
			reset();
		}
	}

	private boolean stopAllThreads() {
		logThread("stop all threads within our custom WebOffice thread group");

		boolean status = false;
		try {
			// 强制退出
			Thread main = Thread.currentThread();
			Set<Long> stoppedThreads = new HashSet<Long>();
			// tries is shared by all threads. It grows only when an already interrupted thread is
			// seen again, because the || evaluates ++tries only when add returns false. At 50 the
			// pass stops, and the logged wait is 100 ms times 50, which is 5000 ms.
			int giveup = 50;
			int tries = 0;
			long delay = 100L;
			Thread[] run = null;
			boolean go = true;
			while (go) {
				int activeCount = threadGroup.activeCount();
				// The array is sized from an estimate. If enumerate fills fewer slots, the rest
				// stay null and the null check below passes over them.
				run = new Thread[activeCount];
				threadGroup.enumerate(run);

				for (int i = 0; i < activeCount; i++) {
					Thread thread = run[i];
					// The restart check runs first, so when the calling thread is the restart
					// thread it is skipped without setting status to true.
					if (isRestartThread(thread)) {
						run[i] = null;
						continue;
					}
					if (thread == main) {
						// don't interrupt myself
						run[i] = null;
						// The result is true only when the calling thread was found in the group.
						status = true;
						continue;
					}
					if (thread == null) {
						// not sure if this happens, but can be ignored
						continue;
					}
					if (stoppedThreads.add(Long.valueOf(thread.getId()))
							|| ++tries != giveup) {
						logThread("Interrupting thread '" + thread.getName() + "'");
						thread.interrupt();
					} else {
						logThread("Thread '" + thread.getName()
								+ "' could not be interrupted in '" + (delay * tries)
								+ "' milliseconds");
						break;
					}
				}
				// Each pass waits 100 ms before the group is enumerated again, which gives
				// interrupted threads time to end.
				Thread.sleep(delay);
				go = !Objects.isVoid(run) && tries < giveup;
			}
			if (!threadGroup.isDestroyed()) {
				threadGroup.destroy();
			}
		} catch (Throwable e) {
			logThread(String.format("Count of internal threads still running: %d. Failure: %s.",
					Integer.valueOf(threadGroup.activeCount()), e));
		}
		// The field is cleared even after a failure, so getThreadGroup will build a new group.
		threadGroup = null;
		return status;
	}

	private void stopSchedulers(TimedAction threadLog) {
		logThread("stop the schedulers");
		// Schedulers stop in the reverse of their start order.
		stopScheduler(SchedulerType.PROJECT_INIT);
		if (null != threadLog) {
			threadLog.record(SchedulerType.PROJECT_INIT.getSchedulerName() + ", stopped!");
		}
		stopScheduler(SchedulerType.OBJECT_CACHE);
		if (null != threadLog) {
			threadLog.record(SchedulerType.OBJECT_CACHE.getSchedulerName() + ", stopped!");
		}
	}

	public SchedulerTimer[] getSchedulers() {
		// Entries are null for schedulers that were never started.
		return new SchedulerTimer[] { getScheduler(SchedulerType.OBJECT_CACHE),
				getScheduler(SchedulerType.PROJECT_INIT) };
	}

	public SchedulerTimer getScheduler(SchedulerType type) {
		return schedulers.get(type);
	}

	public boolean isSchedulerRunning(SchedulerType type) {
		synchronized (schedulers) {
			return schedulers.containsKey(type) && schedulers.get(type).isCancelled();
		}
	}

	private void stopScheduler(SchedulerType type) {
		if (null != schedulers.get(type)) {
			String info = schedulers.get(type).toString();
			try {
				// A failure is logged and swallowed, so stopSchedulers still stops the other
				// scheduler.
				schedulers.get(type).purgeAndCancel();
			} catch (Throwable e) {
				String message = "failed to stop " + info;
				ThrowableUtil.create(message, e).log();
				logThread(message);
			}
		}
	}

	public void scheduleMillis(Task task, long delay) {
		ScheduledExecutorService executor = getExecutor(task);
		logThread("execute in " + delay + " milliseconds: "
				+ task.getName());
		// A task that is not Runnable is cast to Callable, so it must be one of the two or the
		// cast throws ClassCastException.
		if (task instanceof Runnable) {
			executor.schedule((Runnable) task, delay, TimeUnit.MILLISECONDS);
		} else {
			executor.schedule((Callable<?>) task, delay, TimeUnit.MILLISECONDS);
		}
	}

	public void scheduleMinutes(Task task, long delay) {
		ScheduledExecutorService executor = getExecutor(task);
		logThread("execute in " + delay + " minutes: "
				+ task.getName());
		if (task instanceof Runnable) {
			executor.schedule((Runnable) task, delay, TimeUnit.MINUTES);
		} else {
			executor.schedule((Callable<?>) task, delay, TimeUnit.MINUTES);
		}
	}

	public Future<?> scheduleAtFixedRate(RunnableTask task, long period) {
		ScheduledExecutorService executor = getExecutor(task);
		logThread("execute every " + period + " minutes: "
				+ task.getName());
		// The first run starts at once, since the initial delay is 0; later runs follow every
		// period minutes.
		return executor.scheduleAtFixedRate(task, 0L, period, TimeUnit.MINUTES);
	}

	/**
	 * Tasks whose group is a RetryableTask are wrapped and delayed by its interval; everything
	 * else is submitted at once.
	 */
	public <T> Future<T> submit2(CallableTask<T> task) {
		// The wrapper is delayed by the group's interval in milliseconds, and its own future is
		// returned in place of an executor future.
		TaskKind c = task.getGroup();
		if (c instanceof RetryableTask) {
			RetryableTask r = (RetryableTask) c;
			ScheduledTask scheduledTask = ScheduledTask.wrap(task);
			scheduleMillis(scheduledTask, r.getInterval());
			return scheduledTask.getFuture();
		}
		return submitDirect(task);
	}

	/** Same as {@link #submit2(CallableTask)}, the form in which callers submit a task. */
	public <T> Future<T> submit(CallableTask<T> task) {
		return submit2(task);
	}

	/** Runs the task once, as soon as its executor is free. */
	public Future<?> submit(RunnableTask task) {
		ScheduledExecutorService executor = getExecutor(task);
		return executor.submit(task);
	}

	<T> Future<T> submitDirect(CallableTask<T> task) {
		ScheduledExecutorService executor = getExecutor(task);
		return executor.submit(task);
	}

	public void submitPeriodic(RunnableTask task) {
		ScheduledExecutorService executor = getExecutor(task);
		// Submits the task once; this method sets up no repetition itself.
		executor.submit(task);
	}

	@Override
	public Request getRequest() {
		// 手动触发执行 后台线程 没有此概念
		return null;
	}

	@Override
	protected boolean shouldBeSkipped(UncheckedException e) {
		Logs.THREAD.trace("Error in thread " + Thread.currentThread().getName(), e);
		return true;
	}

	@Override
	public String toString() {
		return "Thread Manager";
	}

	public static boolean isRestartThread(Thread t) {
		return Thread.currentThread() == t && t.getName()
				.contains(RestartTask.APPLI_RESTART.name());
	}

}
