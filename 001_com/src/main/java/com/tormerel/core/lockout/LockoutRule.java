/*
 * Pairs a failure count threshold with a wait time in milliseconds. It is built either directly or
 * from a lockout config entry whose wait is given in seconds.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.config.appli.TEMPORARY_LOCKOUT_Config;

/**
 * Configures a temporary lockout linked to a specific number of consecutive login failures.
 */
public class LockoutRule
{
    private static final int MILLIS_PER_SECOND = 1000;

    private final int failureLimit;
    private final int waitMillis;


    public LockoutRule(final int failureLimit, final int waitMillis)
    {
        this.failureLimit = failureLimit;
        this.waitMillis = waitMillis;
    }


    static LockoutRule fromConfig(final TEMPORARY_LOCKOUT_Config config)
    {
        return new LockoutRule( config.getLower_Failure_Count_Limit(),
                toMillis( config.getWait_Time_In_Seconds()
                        .intValue() ) );
    }


    public int getFailureLimit()
    {
        return this.failureLimit;
    }


    public int getWaitMillis()
    {
        return this.waitMillis;
    }


    private static int toMillis(final int seconds)
    {
        // Converts with int arithmetic, so 5 s becomes 5000 ms, and values above 2147483 seconds
        // wrap around.
        return seconds * MILLIS_PER_SECOND;
    }
}
