/*
 * Start time, interval in hours and a schedule hash shared by both cleanup kinds.
 */
package com.tormerel.functions.impl.cleanup;

import org.joda.time.DateTime;

public interface CleanupSchedule {
    
    public DateTime getStart();
    public int getIntervalInHours();
    public long getHash();
    
}
