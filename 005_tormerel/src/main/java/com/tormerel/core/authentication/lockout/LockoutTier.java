/*
 * Pairs a failure-count threshold with a lockout duration in milliseconds; fromConfig builds one
 * from the config's lower failure limit and its wait time in seconds.
 */
package com.tormerel.core.authentication.lockout;

import com.tormerel.core.config.appli.TEMPORARY_LOCKOUT_Config;

/**
 * One level of authentication latency.
 *
 *
 */
public class LockoutTier
{
	private static final int MILLIS_PER_SECOND = 1000;

	private final int failureLimit;

	private final int lockoutMillis;

	public LockoutTier(int failureLimit, int lockoutMillis)
	{
		super();
		this.failureLimit = failureLimit;
		this.lockoutMillis = lockoutMillis;
	}

	static LockoutTier fromConfig(TEMPORARY_LOCKOUT_Config config)
	{
		// The wait time is narrowed to int and then scaled, so a configured 4 seconds becomes a
		// lockoutMillis of 4000.
		return new LockoutTier(config.getLower_Failure_Count_Limit(), toMillis( config.getWait_Time_In_Seconds().intValue()));
	}

	public int getFailureLimit()
	{
		return failureLimit;
	}

	public int getLockoutMillis()
	{
		return lockoutMillis;
	}
	private static int toMillis(int seconds)
	{
		return seconds * MILLIS_PER_SECOND;
	}

}
