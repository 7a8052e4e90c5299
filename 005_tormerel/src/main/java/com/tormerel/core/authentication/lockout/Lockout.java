package com.tormerel.core.authentication.lockout;

import com.tormerel.core.util.ApplicationLayer;

/**
 * A time span during which a client is locked out.
 *
 *
 */
@ApplicationLayer(scope = ApplicationLayer.Scope.WEB_SESSION, description = "Lockout", size = 20)
public class Lockout
{
	private final long startMillis;
	private final long endMillis;

	/**
	 * Negative durations are rejected here, so createFor with negative millis throws.
	 */
	protected Lockout(long startMillisSinceEpoch, long endMillisSinceEpoch)
	{
		if (startMillisSinceEpoch > endMillisSinceEpoch)
		{
			throw new IllegalArgumentException("End time before start time");
		}

		startMillis = startMillisSinceEpoch;
		endMillis = endMillisSinceEpoch;
	}

	public static Lockout createFor(int millis)
	{
		long start = now();
		return new Lockout(start, start + millis);
	}

	/**
	 * @return true if the lockout is active now
	 */
	public boolean isActive()
	{
		return isActiveAt(System.currentTimeMillis());
	}

	/**
	 * @param currentMillis the time to check, in milliseconds since the epoch
	 * @return true if the given time lies within the lockout
	 */
	protected boolean isActiveAt(long currentMillis)
	{
		// The interval is half-open: a lockout of 0 ms is never active, and it ends exactly at
		// endMillis.
		return currentMillis >= startMillis && currentMillis < endMillis;
	}

	/**
	 * @return the remaining milliseconds until this lockout expires
	 */
	public long getRemainingMillis()
	{
		// This clamps to 0 once the lockout has expired.
		return Math.max(endMillis - now(), 0);
	}

	private static long now()
	{
		return System.currentTimeMillis();
	}

}
