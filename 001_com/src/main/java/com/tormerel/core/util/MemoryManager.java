package com.tormerel.core.util;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Tracks per-thread byte reservations and allows an explicit garbage collection only within a time
 * budget per interval.
 */
public class MemoryManager {
	private UncheckedException pendingException;
	private boolean allocating = false;
	private ArrayList<GcRecord> gcRecords = new ArrayList<GcRecord>();
	private Hashtable<Thread, Integer> threadAllocations = new Hashtable<Thread, Integer>();
	/**
	 * Share of the interval that garbage collection may use. An interval of 1000 gives a budget of
	 * 1000 * 5 / 100 = 50.
	 */
	private static int gcRatioPercent = 5;

	/**
	 * Gets the current memory stats. If in the middle of intensive calculations, keep the lock to ensure the taken
	 * stats are consistent.
	 * 
	 * @return the current memory stats.
	 */
	public MemoryStats getMemoryStats() {
		// The empty synchronized block waits for a running collectGarbage, which holds this lock,
		// so the stats are taken after it finishes.
		if (allocating) {
			// just wait, the result will be clean
			synchronized (threadAllocations) {
			}
		}
		return new MemoryStats();
	}

	/**
	 * Reserves the given byte count for the current thread, forcing a garbage collection when the memory is short.
	 * 
	 * @param byteCount
	 * @throws MemoryLimitException
	 *             if the memory cannot be made available
	 */
	public void allocate(int byteCount) {
		// A lock-free attempt is made first. It is repeated under the lock because another thread
		// may have released memory meanwhile.
		if (!tryReserve(byteCount)) {
			synchronized (threadAllocations) {
				if (!tryReserve(byteCount)) {
					// we have to attempt a garbage collection. Check before the collection if the exception is still
					// pending
					rethrowPending();
					// Set only once a collection was attempted, so the timed action is closed only
					// in that case.
					int timerOpened = 0;
					TimedAction action = new TimedAction("Memory Allocation of " + MemoryStats.formatBytes(byteCount),
							Logs.MEMORY);
					try {

						long gcInterval = ApplicationLifecycle.getInstance().getInitIntervalSeconds() * 1000L;
						long oldestGCDate = System.currentTimeMillis() - gcInterval;
						// Get the current ratio
						long configuredGCTime = gcInterval * gcRatioPercent / 100;
						long lastFreeBytes = 0;
						// cleanup the records
						for (Iterator<GcRecord> it = gcRecords.iterator(); it.hasNext();) {
							GcRecord record = it.next();
							lastFreeBytes = Math.max(lastFreeBytes, record.after.getFreeMemory());
							if (record.after.getTimestamp() < oldestGCDate) {
								it.remove();
							} else {
								configuredGCTime -= record.freedBytes();
							}
						}
						// if the traffic is intense, we may efficiently prevent starvation
						long totalUsedMemory = byteCount;
						for (Integer allocation : threadAllocations.values()) {
							totalUsedMemory += allocation.intValue();
						}
						// a simple estimation of the risk of starvation
						if (lastFreeBytes != 0 && totalUsedMemory > lastFreeBytes) {
							action.log("there may not be enough memory after a garbage collection. Avoid a call to the garbage collector.");
							throw new MemoryLimitException(0);
						} else if (configuredGCTime < 0) {
							// would take too much time. Gather the remaining wait time
							long remaining = gcInterval;
							if (!gcRecords.isEmpty()) {
								// Records are appended, so index 0 is the oldest record still
								// retained.
								GcRecord latest = gcRecords.get(0);
								remaining = latest.before.getTimestamp() - oldestGCDate;
							}
							action.log("avoid an explicit garbage collection because the current GC ratio is too high.");
							throw new MemoryLimitException(remaining);
						} else {
							GcRecord record = null;
							// Let's try with a gc
							try {
								record = collectGarbage(action);
							} finally {
								// Set in finally so the action is closed even when collectGarbage
								// throws.
								timerOpened = 1;
							}
							// check if the exception is now pending
							rethrowPending();
							if (!tryReserve(byteCount)) {
								// no, we truly blocked the system. Was any allocation released
								boolean noAllocation = true;
								for (GcRecord gc : gcRecords) {
									noAllocation &= gc.after.getReservableMemory() == 0;
								}
								if (noAllocation) {
									// no allocation was released: clean the caches early
									Cached.CacheType[] servers = { Cached.CacheType.SESSION,
											Cached.CacheType.WEB_SESSION, Cached.CacheType.APPLI_SHORT };
									for (Cached.CacheType server : servers) {
										server.cleanEarlyIfExpired();
									}
								}
								// record is non-null here because collectGarbage returned
								// normally.
								throw new MemoryLimitException(record.freedBytes());
							}
						}
					} catch (MemoryLimitException ex) {
						long timeOut = ex.getTimeOutInMilliseconds();
						String message = "not enough memory";
						if (timeOut > 0) {
							message += ". Do not call the garbage collector in the next "
									+ DateFormatter.formatDuration(ex.getTimeOutInMilliseconds());
						}
						action.log(message);
						throw ex;
					} finally {
						if (timerOpened != 0) {
							action.close();
						}
					}
				}
			}
		}
	}

	void setPending(MemoryLimitException ex) {
		pendingException = ex;
	}

	/**
	 * A recoverable pending exception is cleared and ignored once. A non-recoverable one stays set
	 * and is thrown on every later check.
	 */
	private void rethrowPending() {
		if (pendingException != null) {
			if (pendingException.isRecoverable()) {
				pendingException = null;
			} else {
				throw pendingException;
			}
		}
	}

	/**
	 * Returns whether it is safe to allocate the given size and, if so, reserves it for the current thread.
	 * 
	 * @param byteCount
	 * @return whether it is safe to allocate in the given size.
	 */
	private boolean tryReserve(int byteCount) {
		int total = byteCount;
		MemoryStats stats = getMemoryStats();
		// safe if smaller than the reservable memory or than 1% of the free memory
		boolean goodForReservation = total < getMemoryStats().getReservableMemory()
				| total < stats.getFreeMemory() / 100;
		if (goodForReservation) {
			Thread thread = Thread.currentThread();
			synchronized (threadAllocations) {
				Integer previous = threadAllocations.get(thread);
				if (previous != null) {
					// Reservations accumulate per thread until release(); reserving 10 then 5
					// records 15.
					total += previous.intValue();
				}
				if (Logs.MEMORY.isTraceEnabled()) {
					Logs.MEMORY.trace("Memory manager: thread " + thread.getName() + " - "
							+ MemoryStats.formatBytes(total) + " allocated");
				}
				threadAllocations.put(thread, new Integer(total));
			}
		}
		return goodForReservation;
	}

	/**
	 * Uses the same lock as allocate, which re-enters it here, so no reservation changes while
	 * stats are taken around System.gc().
	 */
	public GcRecord collectGarbage(TimedAction action) {
		synchronized (threadAllocations) {
			// set the allocating flag in an exclusive manner. If an exception
			// occurs, release the flag properly
			allocating = true;
			try {
				GcRecord gcRecord = new GcRecord(action);
				gcRecords.add(gcRecord);
				return gcRecord;
			} finally {
				allocating = false;
			}
		}
	}

	/**
	 * Snapshots of memory stats taken just before and after one explicit System.gc() call.
	 */
	public class GcRecord {
		final MemoryStats before;
		final MemoryStats after;

		GcRecord(TimedAction action) {
			before = getMemoryStats();
			action.log("calling the garbage collector. Available memory: "
					+ getMemoryStats().formatAvailableMemory());
			System.gc();
			after = getMemoryStats();
			action.log("forced garbage collection. Available memory: " + after.formatAvailableMemory());
		}

		long freedBytes() {
			return after.getTimestamp() - before.getTimestamp();
		}
	}

	/**
	 * Release a previous allocation request for the current thread.
	 */
	public void release() {
		Thread thread = Thread.currentThread();
		synchronized (threadAllocations) {
			// remove the record and adjust the current allocated memory
			Integer allocation = threadAllocations.remove(thread);
			if (allocation != null && Logs.MEMORY.isTraceEnabled()) {
				Logs.MEMORY.trace("Memory manager: thread " + thread.getName() + " - "
						+ MemoryStats.formatBytes(allocation.intValue()) + " released");
			}
		}
	}

}
