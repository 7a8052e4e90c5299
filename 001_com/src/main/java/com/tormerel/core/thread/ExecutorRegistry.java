/*
 * Lazily created singleton holding scheduled thread pools: one pool per counted task kind, sized
 * by that kind's thread count, and one shared pool for every other kind. The shared pool starts
 * with two core threads and grows by one whenever all its core threads are busy at request time.
 * shutdown stops every pool with shutdownNow, logs each queued task that never started, and drops
 * the pools so that later requests build new ones.
 */
package com.tormerel.core.thread;

import com.tormerel.core.thread.task.CountedTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.ThrowableUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

final class ExecutorRegistry {
	private static ExecutorRegistry INSTANCE;

	private static final Object LOCK = new Object();

	private ScheduledThreadPoolExecutor commonExecutor;

	private final ConcurrentHashMap<CountedTask, ScheduledThreadPoolExecutor> executors = new ConcurrentHashMap<>();

	private ExecutorRegistry() {
	}

	static ExecutorRegistry getInstance() {
		if (INSTANCE == null) {
			synchronized (LOCK) {
				if (INSTANCE == null) {
					INSTANCE = new ExecutorRegistry();
				}
			}
		}
		return INSTANCE;
	}

	private ScheduledThreadPoolExecutor getCommonExecutor() {
		if (commonExecutor == null) {
			synchronized (LOCK) {
				if (commonExecutor == null) {
					this.commonExecutor = newExecutor(2, NamedThreadFactory.forGroup(null));
				}
			}
		}
		return commonExecutor;
	}

	private static ScheduledThreadPoolExecutor newExecutor(int coreSize, NamedThreadFactory factory) {
		final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(0, factory);
		executor.setCorePoolSize(coreSize);
		return executor;
	}

	/**
	 * Each counted kind gets its own factory, so its threads carry that kind's name.
	 */
	private static ScheduledThreadPoolExecutor newExecutorFor(CountedTask aGroup) {
		return newExecutor(aGroup.getThreadCount(), NamedThreadFactory.forGroup(aGroup));
	}

	ScheduledExecutorService getExecutor(TaskKind aGroup) {
		if (aGroup instanceof CountedTask) {
			CountedTask counted = (CountedTask) aGroup;
			return executors.computeIfAbsent(counted, ExecutorRegistry::newExecutorFor);
		}
		// Example: with a core size of 2 and 2 active threads, the core size becomes 3 before the
		// pool is returned, which leaves room for a third worker for the new task.
		if (getCommonExecutor().getActiveCount() == getCommonExecutor().getCorePoolSize()) {
			synchronized (LOCK) {
				getCommonExecutor().setCorePoolSize(getCommonExecutor().getCorePoolSize() + 1);
			}
		}
		return getCommonExecutor();
	}

	void shutdown() {
		if (commonExecutor != null) {
			synchronized (LOCK) {
				if (commonExecutor != null) {
					shutdownExecutor(commonExecutor);
				}
			}
		}

		commonExecutor = null;

		// Counted-kind pools are shut down while holding the map's monitor and then removed.
		synchronized (executors) {
			for (ThreadPoolExecutor executor : executors.values()) {
				shutdownExecutor(executor);
			}
			executors.clear();
		}
	}

	private static void shutdownExecutor(ThreadPoolExecutor executor) {
		try {
			logNotStarted(executor.shutdownNow());
		} catch (Exception e) {
			final String message = "failed to shutdown the executor " + Integer.toHexString(executor.hashCode());
			ThrowableUtil.create(message, e).log();
			ThreadManager.resolveUserMessage().logThread(message);
		}
	}

	private static void logNotStarted(List<Runnable> notStarted) {
		for (Runnable runnable : notStarted) {
			final String name;
			// Queued Task entries are logged by task name, other runnables by toString.
			if (runnable instanceof Task) {
				name = ((Task) runnable).getName();
			} else {
				name = runnable.toString();
			}
			ThreadManager.resolveUserMessage().logThread("do not start " + name);
		}
	}
}
