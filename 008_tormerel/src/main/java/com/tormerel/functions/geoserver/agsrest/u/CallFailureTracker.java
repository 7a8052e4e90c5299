package com.tormerel.functions.geoserver.agsrest.u;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.time.Durations;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Level;

/**
 * Watches calls on one ArcGIS service, knowing how many calls are running against it and when it starts failing. One tracker exists
 * per service, shared across all threads.
 * <p>
 * Warnings are written at the moment something notable happens: when the service starts to fail, when it answers again, and when
 * many calls run against it at the same time.
 * <p>
 * Safe for concurrent use by all worker threads sharing the service.
 */
public final class CallFailureTracker {

	// from this many concurrent calls on, a congestion warning is written, at most once per interval
	private static final int CONCURRENT_WARN_THRESHOLD = 10;
	/**
	 * 5 * 60 * 1000 = 300000 ms, so the warning is written at most once every five minutes.
	 */
	private static final long CONCURRENT_WARN_INTERVAL_MS = 5 * 60 * 1000;

	/**
	 * A failure that came back faster than this is not attributed to load.
	 */
	private static final long FAST_RESPONSE_MS = 30000;

	private static final ConcurrentMap<String, CallFailureTracker> TRACKERS = new ConcurrentHashMap<>();

	private final String serviceName;

	private final AtomicInteger inFlight = new AtomicInteger();
	private final AtomicInteger peakInFlight = new AtomicInteger();
	private final AtomicLong totalCalls = new AtomicLong();
	private final AtomicLong failedCalls = new AtomicLong();
	private final AtomicLong successfulCalls = new AtomicLong();
	/**
	 * Holds the in-flight count at the most recent failure, not the live count, so summary() shows
	 * the load at the time of failing.
	 */
	private final AtomicInteger inFlightSnapshot = new AtomicInteger();

	// guarded by synchronized (this)
	private boolean failing;
	private long failureStartMs;
	private long failuresSinceStart;
	private long lastPeakWarnMs;

	private CallFailureTracker(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * @return the tracker of the given ArcGIS service, never null
	 */
	public static CallFailureTracker forService(String serviceName) {
		// computeIfAbsent ensures that threads asking at the same time share a single tracker for
		// the same name.
		return TRACKERS.computeIfAbsent(serviceName, CallFailureTracker::new);
	}

	/**
	 * Removes all trackers.
	 */
	static void clearAll() {
		TRACKERS.clear();
	}

	/**
	 * Marks the start of a call to the service. Close the returned handle in a finally block.
	 */
	public Call beginCall() {
		// Must be matched by Call.close(), or the in-flight count stays raised and congestion
		// warnings keep firing.
		var concurrent = inFlight.incrementAndGet();
		// Keeps the highest count seen; accumulateAndGet keeps this correct under contention.
		peakInFlight.accumulateAndGet(concurrent, Math::max);
		warnIfCongested(concurrent);
		return new Call(this);
	}

	/**
	 * @return e.g. "7 calls in flight, peak 23, 412 of 3200 calls to this service failed"
	 */
	public String summary() {
		return String.format(Locale.ENGLISH, "%d calls in flight, peak %d, %,d of %,d calls to this service failed",
		    inFlightSnapshot.get(),
		    peakInFlight.get(),
		    failedCalls.get(),
		    totalCalls.get());
	}

	int getInFlight() {
		return inFlight.get();
	}

	int getPeakInFlight() {
		return peakInFlight.get();
	}

	long getTotalCalls() {
		return totalCalls.get();
	}

	long getFailedCalls() {
		return failedCalls.get();
	}

	boolean isFailing() {
		synchronized (this) {
			return failing;
		}
	}

	private void recordSuccess() {
		totalCalls.incrementAndGet();
		successfulCalls.incrementAndGet();
		exitFailureState();
	}

	/**
	 * @param inFlightWhenCalled count of running calls, the failing one included, at the time the failing call ended
	 */
	private void recordFailure(long elapsedMs, int inFlightWhenCalled) {
		totalCalls.incrementAndGet();
		failedCalls.incrementAndGet();
		inFlightSnapshot.set(inFlightWhenCalled);
		enterFailureState(elapsedMs, inFlightWhenCalled);
	}

	/**
	 * Only the failure that switches into the failing state writes a warning; later failures only
	 * add to the count until a success.
	 */
	private void enterFailureState(long elapsedMs, int inFlightWhenCalled) {
		synchronized (this) {
			if (failing) {
				failuresSinceStart++;
				return;
			}
			failing = true;
			failureStartMs = System.currentTimeMillis();
			failuresSinceStart = 1;
		}

		// Logging happens outside the lock so slow logging does not block other threads.
		if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
			ThrowableUtil.logWarn(Logs.GEOSERVER,
			    String.format(Locale.ENGLISH, //
			        "The WebOffice SOE on map service '%s' started to fail after %s. %s (%s)", //
			        serviceName, //
			        Durations.format(elapsedMs), //
			        diagnose(elapsedMs, inFlightWhenCalled), //
			        summary()),
			    null);
		}
	}

	/**
	 * The first success after a failing period writes one recovery message, with the length of the
	 * outage and the number of calls that failed during it.
	 */
	private void exitFailureState() {
		long startedAt;
		long failures;
		synchronized (this) {
			if (!failing) {
				return;
			}
			failing = false;
			startedAt = failureStartMs;
			failures = failuresSinceStart;
		}

		if (Logs.GEOSERVER.isEnabledFor(Level.INFO)) {
			Logs.GEOSERVER.info(
			    String.format(Locale.ENGLISH, //
			        "The WebOffice SOE on map service '%s' answers again after %s, %,d call(s) failed meanwhile.", //
			        serviceName, //
			        Durations.format(System.currentTimeMillis() - startedAt), //
			        failures));
		}
	}

	private void warnIfCongested(int concurrent) {
		if (concurrent < CONCURRENT_WARN_THRESHOLD) {
			return;
		}
		// Checking and setting the timestamp under the lock lets only one of several threads past
		// the threshold write the warning for that interval.
		synchronized (this) {
			long now = System.currentTimeMillis();
			// lastPeakWarnMs starts at 0, so the first congestion always triggers a warning.
			if (now - lastPeakWarnMs < CONCURRENT_WARN_INTERVAL_MS) {
				return;
			}
			lastPeakWarnMs = now;
		}
		if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
			ThrowableUtil.logWarn(Logs.GEOSERVER,
			    String.format(Locale.ENGLISH, //
			        "%d calls are running against the WebOffice SOE on map service '%s' at the same time. " //
			            + "It serves them from a limited pool of instances, and calls that find no free instance are cancelled by " //
			            + "the ArcGIS Server. Nothing has failed yet. Check the count of instances configured for this service in " //
			            + "the ArcGIS Server Manager, or initialize fewer projects at once.",
			        concurrent,
			        serviceName),
			    null);
		}
	}

	/**
	 * The order of the checks matters: a fast failure points to the SOE itself even under load,
	 * and a service that never succeeded is not blamed on load.
	 */
	private String diagnose(long elapsedMs, int inFlightWhenCalled) {
		if (elapsedMs < FAST_RESPONSE_MS) {
			return "The service answered right away, so this is not a load problem - check whether the SOE is installed and enabled on it";
		}
		if (successfulCalls.get() == 0) {
			return "No call to this service has ever succeeded - check whether the SOE is installed and enabled on it";
		}
		// A count above 1 means other calls were running at the same time as the failing one.
		if (inFlightWhenCalled > 1) {
			return String.format(Locale.ENGLISH, //
			    "%d calls were waiting on it at that moment, so it ran out of free " //
			        + "instances - raise the count of instances configured for it in the " //
			        + "ArcGIS Server Manager, or initialize fewer projects at once",
			    inFlightWhenCalled);
		}
		return "It did not answer in time although nothing else was waiting on it - check the service itself";
	}

	/**
	 * Obtained via {@link CallFailureTracker#beginCall()}, needs to be closed in a finally block, the outcome is recorded when
	 * closed.
	 */
	public static final class Call implements AutoCloseable {

		private final CallFailureTracker tracker;
		private final long startMs;
		/**
		 * A call that is never marked as succeeded counts as a failure when closed, including
		 * calls that ended with an exception.
		 */
		private boolean succeeded;

		private Call(CallFailureTracker tracker) {
			this.tracker = tracker;
			this.startMs = System.currentTimeMillis();
		}

		/**
		 * marks the call successful.
		 */
		public void markSucceeded() {
			this.succeeded = true;
		}

		@Override
		public void close() {
			long elapsedMs = System.currentTimeMillis() - startMs;
			// getAndDecrement so the failure reports the number of concurrent calls including that one
			var inFlightAtStart = tracker.inFlight.getAndDecrement();
			if (succeeded) {
				tracker.recordSuccess();
			} else {
				tracker.recordFailure(elapsedMs, inFlightAtStart);
			}
		}
	}

}
