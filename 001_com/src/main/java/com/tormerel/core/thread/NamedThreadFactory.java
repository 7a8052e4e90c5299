/*
 * Thread factory, one shared instance per task kind, that names each thread after its kind with a
 * factory number and a global thread number, and tracks every thread it made. shutdownAll
 * interrupts each tracked thread except the restart thread, marks every factory shut down so it
 * returns null for new threads, and empties the registry.
 */
package com.tormerel.core.thread;

import com.tormerel.core.thread.task.CommonTask;
import com.tormerel.core.thread.task.TaskKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {
	private static final ConcurrentHashMap<TaskKind, NamedThreadFactory> FACTORIES = new ConcurrentHashMap<>();

	private static final AtomicLong factoryCount = new AtomicLong();

	private static final AtomicLong threadCount = new AtomicLong();
	private final TaskKind group;
	private final long factoryId;
	private boolean shutdown;
	private final List<RunnableThread> threads = Collections.synchronizedList(new ArrayList<>());

	private NamedThreadFactory(TaskKind aGroup) {
		shutdown = false;
		group = aGroup;
		factoryId = factoryCount.getAndIncrement();
	}

	static NamedThreadFactory forGroup(TaskKind aGroup) {
		// A null kind falls back to the common kind, so the registry's shared pool and the common
		// kind use one factory.
		final TaskKind group = Optional.ofNullable(aGroup).orElse(CommonTask.COMMON);

		return FACTORIES.computeIfAbsent(group, NamedThreadFactory::new);
	}

	public RunnableThread createThread(Runnable r) {
		if (shutdown) {
			return null;
		}
		final StringBuilder builder = new StringBuilder();
		// Example: for a kind printing as K, the thread that factory 1 makes while the global
		// counter is at 5 is named "K thread 1-5"; the counter is shared across all factories.
		builder.append(groupName()).append(" thread ").append(factoryId).append("-").append(threadCount.getAndIncrement());
		final RunnableThread thread = RunnableThread.create(builder.toString(), r);

		ThreadManager.resolveUserMessage().logThread("create " + builder);

		threads.add(thread);
		return thread;
	}

	static void shutdownAll() {
		synchronized (FACTORIES) {
			for (NamedThreadFactory threadFactory : FACTORIES.values()) {
				threadFactory.stopThreads();
			}
			FACTORIES.clear();
		}
	}

	private void stopThreads() {
		shutdown = true;
		synchronized (threads) {
			for (RunnableThread thread : threads) {
				try {
					ThreadManager.resolveUserMessage().logThread(thread.getName() + " " + thread.getState());
					if (!ThreadManager.isRestartThread(thread)) {
						thread.interrupt();
					}
				} catch (ThreadDeath t) {
					logStopFailure(thread, t);
					throw t;
				} catch (Exception e) {
					logStopFailure(thread, e);
				}
			}
		}
		final String message = "interrupted " + groupName() + " threads";
		ThreadManager.resolveUserMessage().logThread(message);
	}

	private static void logStopFailure(RunnableThread thread, Throwable t) {
		ThreadManager.resolveUserMessage().logThread("failed to stop " + thread.getName() + " - " + t);
	}

	private String groupName() {
		return group.toString();
	}

	@Override
	public Thread newThread(Runnable r) {
		return createThread(r);
	}
}
