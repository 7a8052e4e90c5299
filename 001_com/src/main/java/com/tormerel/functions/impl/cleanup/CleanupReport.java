/*
 * Outcome of a cleanup setup, with the time, failure flag and message of its latest run.
 */
package com.tormerel.functions.impl.cleanup;

public interface CleanupReport {
    
    public boolean isFailed();
    public String getReport();
    public long getLatestRun();
    public boolean isLatestRunFailed();
    public String getLatestRunMessage();
    
}
