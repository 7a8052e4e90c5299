package com.tormerel.core.util;

/**
 * The memory of the JVM at the time of creation.
 */
public class MemoryStats {

	/** Part of the maximal memory that is never reserved for an allocation, to leave room for the GC. */
	private static final long RESERVE_DIVISOR = 10L;
	private static final long KILO = 1024L;
	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	private final long timestamp;
	private final long maxMemory;
	private final long freeMemory;

	public MemoryStats() {
		final Runtime runtime = Runtime.getRuntime();
		this.timestamp = System.currentTimeMillis();
		this.maxMemory = runtime.maxMemory();
		// what is free in the heap plus what the heap can still grow
		this.freeMemory = runtime.freeMemory() + (runtime.maxMemory() - runtime.totalMemory());
	}

	/** When the stats were taken, in milliseconds since 1970. */
	public long getTimestamp() {
		return timestamp;
	}

	/** The most bytes the JVM may use. */
	public long getMaxMemory() {
		return maxMemory;
	}

	/** The bytes the JVM can still allocate. */
	public long getFreeMemory() {
		return freeMemory;
	}

	/** The bytes that can be reserved for an allocation: the free memory less a tenth of the maximum, not below 0. */
	public long getReservableMemory() {
		// With a maximum of 1000 MB and 150 MB free, 150 - 100 leaves 50 MB; with 80 MB free the
		// difference is negative and 0 is returned.
		return Math.max(0L, freeMemory - maxMemory / RESERVE_DIVISOR);
	}

	/** The free memory of the maximum, e.g. "512.0 MB of 2.0 GB". */
	public String formatAvailableMemory() {
		return formatBytes(freeMemory) + " of " + formatBytes(maxMemory);
	}

	/** A byte count with its unit, e.g. 1536 gives "1.5 KB". */
	public static String formatBytes(final long bytes) {
		double value = bytes;
		int unit = 0;
		// The unit index stops at TB, so larger counts stay in TB, e.g. "2048.0 TB"; Math.abs lets
		// negative counts scale too.
		while (Math.abs(value) >= KILO && unit < UNITS.length - 1) {
			value /= KILO;
			unit++;
		}
		// Plain bytes keep the exact count without decimals, e.g. 512 gives "512 B".
		return unit == 0 ? bytes + " " + UNITS[0] : String.format("%.1f %s", value, UNITS[unit]);
	}

	@Override
	public String toString() {
		return "free " + formatAvailableMemory() + ", reservable " + formatBytes(getReservableMemory());
	}
}
