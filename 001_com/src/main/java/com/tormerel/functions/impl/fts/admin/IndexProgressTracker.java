/*
 * Collects the running counters of one indexing process for progress reporting: processed and
 * failed counts, an expected total and a finished flag. The start time and both batch limits are
 * fixed when the tracker is created.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.functions.impl.fts.config.FtsSettings;

/*
 * Tracks the progress of an indexing process for the progress-reporting.
 */
public class IndexProgressTracker {
  private long startTime = System.currentTimeMillis();
  private final int minBatch = FtsSettings.getMaxAllowedIndexingDuration();
  private final int maxBatch = FtsSettings.getMaxAllowedLatency();
  private int processed = 0;
  private boolean finished = false;
  private int failures = 0;
  private long total = 0;

  /**
   * The result is floored at 1000 ms, so 250 ms elapsed reports 1000.
   */
  public long getElapsedMillis() {
    long result = System.currentTimeMillis() - this.startTime;
    if (result < 1000) {
      result = 1000;
    }
    return result;
  }
  
  public int getMinBatch() {
    return minBatch;
  }
  public int getMaxBatch() {
    return maxBatch;
  }
  public int getProcessed() {
    return processed;
  }


  public void addProcessed(int processed) {
    this.processed += processed;
  }
  /**
   * Only true once processed strictly exceeds maxBatch, which is read from
   * FtsSettings.getMaxAllowedLatency.
   */
  public boolean isOverLimit() {
    return processed > maxBatch;
  }
  public boolean isFinished() {
    return this.finished;
  }
  public void markFinished() {
    this.finished = true;
  }
  
  public String getFailuresText() {
    return String.valueOf(this.failures);
  }
  public void addFailures(int failures) {
    this.failures += failures;
  }
  /**
   * A total of 0 means not yet known and shows as "?".
   */
  public String getTotalText() {
    return this.total == 0 ? "?" : String.valueOf(this.total); 
  }
  public void setTotal(long total) {
    this.total = total;
  }
  
  
}
