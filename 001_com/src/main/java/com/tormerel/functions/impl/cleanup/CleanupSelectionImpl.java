/*
 * Immutable pair of the selected data share cleanup and service cleanup, built by CleanupSetup and
 * read back in run.
 */
package com.tormerel.functions.impl.cleanup;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CleanupSelectionImpl
implements CleanupSelection {

    private final DataShareCleanup dataShareCleanup;
    private final AgsCleanup agsCleanup;
    
    
    /**
     * Either argument may be null; CleanupSetup passes null for a side with no valid
     * configuration.
     */
    public CleanupSelectionImpl(DataShareCleanup dataShareCleanup, AgsCleanup agsCleanup) {
        this.dataShareCleanup = dataShareCleanup;
        this.agsCleanup = agsCleanup;
    }

    
    @Override
    public DataShareCleanup getDataShareCleanup() {
        return dataShareCleanup;
    }

    @Override
    public AgsCleanup getAgsCleanup() {
        return agsCleanup;
    }

    
    @Override
    public String toString() {
        // The labels differ from the field names: cleanupDataShare and cleanupAgsService.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("cleanupDataShare", dataShareCleanup);
        builder.append("cleanupAgsService", agsCleanup);
        
        return builder.toString();
    }
    
}
