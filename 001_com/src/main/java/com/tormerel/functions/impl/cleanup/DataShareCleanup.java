/*
 * Cleanup schedule tied to a DataShare, ordered through Comparable, with a validity check used
 * before selection.
 */
package com.tormerel.functions.impl.cleanup;

import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.impl.share.DataShare;

public interface DataShareCleanup
extends Identifiable, CleanupSchedule, Comparable<DataShareCleanup> {
    
    public DataShare getDataShare();
    public boolean isValid();
    
}
