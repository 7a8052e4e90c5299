/*
 * The data share cleanup and the service cleanup chosen for one REST layer.
 */
package com.tormerel.functions.impl.cleanup;

public interface CleanupSelection {
    
    public DataShareCleanup getDataShareCleanup();
    public AgsCleanup getAgsCleanup();
    
}
