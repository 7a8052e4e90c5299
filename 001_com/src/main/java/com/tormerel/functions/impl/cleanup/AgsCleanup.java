/*
 * Cleanup schedule bound to a service URL, ordered through Comparable, with a validity check.
 */
package com.tormerel.functions.impl.cleanup;

import com.tormerel.core.util.Identifiable;

public interface AgsCleanup
extends Identifiable, CleanupSchedule, Comparable<AgsCleanup> {
      
    public String getServiceUrl();
    public boolean isValid();
    
}
