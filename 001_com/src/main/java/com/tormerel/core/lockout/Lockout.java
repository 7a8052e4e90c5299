package com.tormerel.core.lockout;

import com.tormerel.core.util.Cached;

/**
 * Defines a timespan in which a lockout is active.
 */
@Cached
    (
        type = Cached.CacheType.WEB_SESSION,
        name = "Lockout",
        weight = 20
    )
    
public class Lockout
{
    private final long startTime;
    private final long endTime;


    protected Lockout(final long start, final long end)
    {
        // A zero-length lockout is allowed and is never active.
        if( start > end )
        {
            throw new IllegalArgumentException( "End time before start time" );
        }
        this.startTime = start;
        this.endTime = end;
    }


    public static Lockout forMillis(final int millis)
    {
        final long now = currentTime();
        return new Lockout( now, now + millis );
    }


    /**
     * @return true, if called between start and end time, false otherwise
     */
    public boolean isActive()
    {
        return isActiveAt( System.currentTimeMillis() );
    }


    protected boolean isActiveAt(final long time)
    {
        // The start is inclusive and the end exclusive: a lockout from 1000 to 5000 is active at
        // 1000 but not at 5000.
        return time >= this.startTime && time < this.endTime;
    }


    /**
     * @return The remaining time of the current lockout. Or zero
     *         if the lockout has ended.
     */
    public long getRemainingMillis()
    {
        return Math.max( this.endTime - currentTime(), 0L );
    }


    private static long currentTime()
    {
        return System.currentTimeMillis();
    }
}
