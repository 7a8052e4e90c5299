package com.tormerel.core.util;

import com.google.common.collect.MapMaker;
import com.tormerel.core.util.logging.Logs;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.openjdk.jol.info.GraphLayout;

public class CacheInfo implements Comparable {

	private static final int TIMEOUT_SECONDS = 10;
	private final String name;
	/**
	 * Counts per cache, keyed weakly so that a collected cache drops out of the totals.
	 */
	private Map<Cache<?, ?>, Integer> entries;
	private long size;

	CacheInfo(String name) {
		this.name = name;
		entries = newWeakMap();
	}

	private static Map<Cache<?, ?>, Integer> newWeakMap() {
		return new MapMaker().weakKeys().makeMap();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Gives the sum of the counts of all registered caches.
	 *
	 * @return current count
	 */
	public synchronized int getCount() {
		int n = 0;
		synchronized (entries) {
			for (int each : entries.values()) {
				n += each;
			}
		}
		return n;
	}

	/**
	 * The name for logging.
	 */
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Updates the count of the given cache; a count of zero removes the cache.
	 *
	 * @param size
	 *            count of the cache data
	 * @param provider
	 *            the cache
	 */
	void updateCount(int size, Cache<?, ?> provider) {
		if (provider == null) {
			return;
		}
		// A count of zero removes the cache, so countCaches reports only caches that currently
		// hold entries.
		if (size == 0) {
			entries.remove(provider);
		} else {
			entries.put(provider, size);
		}
	}

	public int compareByName(CacheInfo b) {
		return name.compareTo(b.name);
	}

	@Override
	public int compareTo(Object obj) {
		return compareByName((CacheInfo) obj);
	}

	public synchronized long estimateBytes() {
		long result = 0;
		synchronized (entries) {
			for (Cache<?, ?> cache : entries.keySet()) {
				result += estimateSize(cache);
			}
		}
		return result;
	}

	public long countCaches() {
		return entries.keySet().size();
	}

	/**
	 * Returns the estimated size of the cache in bytes or -1 if the size cannot be estimated or the
	 * time for estimation is exceeded.
	 *
	 * @param cache
	 *            the object
	 * @return the size or -1
	 */
	private static long estimateSize(Cache<?, ?> cache) {
		if (cache == null) {
			return -1;
		}

		// A new thread pool is made for each call and never shut down; the thread lives on until
		// the pool's idle timeout.
		final ExecutorService exec = Executors.newCachedThreadPool();

		Future<Long> future = exec.submit(new Callable<Long>() {

			public Long computeSize() {
				return GraphLayout.parseInstance(cache).totalSize();
			}

			@Override
			public Long call() throws Exception {
				return computeSize();
			}
		});
		try {
			// Walking the object graph may take long; after 10 seconds the result is -1 and the
			// task is cancelled without interruption.
			long result = future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
			return result;
		} catch (TimeoutException exc) {
			return -1;
		} catch (InterruptedException exc) {
			Thread.currentThread().interrupt();
			return -1;
		} catch (ExecutionException e) {
			ThrowableUtil.logWarning(Logs.MEMORY,
					"Calculating estimated size of the cache '" + cache.getId() + "' failed: " + e.toString(), null);
			return -1;
		} finally {
			// cancel(false) does not stop a walk already running; it only keeps a not-yet-started
			// one from starting.
			future.cancel(false);
		}
	}

}
