/*
 * Collects one pass's counts of processed, initialized and failed projects and formats them into a
 * text report. The success and processed counters are atomic. Failures are grouped by cause in an
 * insertion-ordered map that is guarded by its own monitor, so the record methods may be called
 * from several threads at once. The failure count is not stored but summed from the grouped lists.
 * getReport measures the time elapsed since construction, then appends a header line, a summary
 * table and, only if any failures exist, a table of causes with the affected project names.
 */
package com.tormerel.core.project.initialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accumulates initialization statistics for one pass and renders them into a
 * report string.
 */
public final class InitializationStats {

  /** Maximum number of project names listed per failure cause. */
  private static final int MAX_LISTED_PROJECTS = 50;
  /**
   * Cause key used when recordFailure receives a null error code, so such failures still get their
   * own row.
   */
  private static final String UNAVAILABLE_CODE_LABEL = "UNAVAILABLE (no error code)";

  private final int pass;
  private final int maxPasses;
  private final int threadCount;
  private final boolean lazyInit;
  /**
   * Captured at construction, so the reported duration runs from object creation rather than from
   * the first recorded project.
   */
  private final long startTime = System.currentTimeMillis();
  /**
   * Counts successes and failures alike, while initializedCount counts only successes.
   */
  private final AtomicInteger processedCount = new AtomicInteger();
  private final AtomicInteger initializedCount = new AtomicInteger();
  /** Insertion-ordered failure cause -> project names */
  private final Map<String, List<String>> failuresByCause = new LinkedHashMap<>();

  InitializationStats(final int pass, final int maxPasses, final int threadCount,
      final boolean lazyInit) {
    this.pass = pass;
    this.maxPasses = maxPasses;
    this.threadCount = threadCount;
    this.lazyInit = lazyInit;
  }

  /** Records a project that was initialized successfully. */
  void recordSuccess() {
    processedCount.incrementAndGet();
    initializedCount.incrementAndGet();
  }

  /**
   * Records a project whose initialization failed or was skipped.
   * 
   * @param projectName
   *          The project name
   * @param errorCode
   *          The error code as String, or null if unavailable
   */
  void recordFailure(final String projectName, final String errorCode) {
    processedCount.incrementAndGet();
    final String cause = errorCode != null ? errorCode : UNAVAILABLE_CODE_LABEL;
    // Both the map and its lists are plain collections, so every mutation and read is done under
    // this lock.
    synchronized (failuresByCause) {
      // Duplicates are kept: recording the same project twice under one cause lists it twice and
      // counts it twice.
      failuresByCause.computeIfAbsent(cause, k -> new ArrayList<>()).add(projectName);
    }
  }

  int getProcessedCount() {
    return processedCount.get();
  }

  int getInitializedCount() {
    return initializedCount.get();
  }

  int getFailureCount() {
    synchronized (failuresByCause) {
      // Sums the list sizes; e.g. one cause with 2 projects and another with 1 give 3.
      return failuresByCause.values().stream()
          .mapToInt(List::size)
          .sum();
    }
  }

  /**
   * Builds the human-readable report of this pass.
   * <p>
   * The report contains a duration line, a summary of the processed projects,
   * and a table of the failure causes with the affected project names.
   */
  public String getReport() {
    final StringBuilder report = new StringBuilder();
    // Elapsed milliseconds from construction up to the moment the report is built.
    final long duration = System.currentTimeMillis() - startTime;
    report.append(String.format(Locale.ENGLISH,
        "Project initialization, %s finished in %s (%d thread(s), lazy initialization: %s)",
        describePass(), com.tormerel.core.util.CacheDuration.DurationFormatter.format(duration), threadCount,
        lazyInit ? "on" : "off"));
    appendSummary(report);
    appendFailureTable(report);
    return report.toString();
  }

  private String describePass() {
    // Passes beyond maxPasses get different wording; e.g. pass 4 with maxPasses 3 gives "pass 4
    // (past the configured 3 trials, watching for projects added later)".
    if (pass <= maxPasses) {
      return String.format(Locale.ENGLISH, "pass %d of %d", pass, maxPasses);
    }
    return String.format(Locale.ENGLISH,
        "pass %d (past the configured %d trials, watching for projects added later)", pass,
        maxPasses);
  }

  private void appendSummary(final StringBuilder report) {
    report.append("\n\n  RESULT              | COUNT");
    report.append("\n  --------------------+------");
    // %5d right-aligns each count under the COUNT header; numbers with more than five digits widen
    // their row.
    report.append(String.format(Locale.ENGLISH, "\n  projects processed  | %5d", getProcessedCount()));
    report.append(String.format(Locale.ENGLISH, "\n  initialized         | %5d", getInitializedCount()));
    report.append(String.format(Locale.ENGLISH, "\n  failed              | %5d", getFailureCount()));
  }

  private void appendFailureTable(final StringBuilder report) {
    final Map<String, List<String>> failures;
    synchronized (failuresByCause) {
      if (failuresByCause.isEmpty()) {
        return;
      }
      // Copies the map under the lock, so the formatting below runs without holding it.
      failures = new LinkedHashMap<>(failuresByCause);
    }
    // getAsInt cannot fail, because the empty case has already returned. The width is the longest
    // cause, e.g. 27 when the no-error-code label is present.
    final int firstColumnWidth = failures.keySet().stream()
        .mapToInt(String::length)
        .max()
        .getAsInt();
    report.append(String.format(Locale.ENGLISH, "\n\n  %-" + firstColumnWidth + "s | COUNT | PROJECTS",
        "FAILURE CAUSE"));
    // The dash run matches the first column's width, so the '+' lines up under the '|' of each
    // row.
    report.append(String.format(Locale.ENGLISH, "\n  %s-+-------+---------",
        repeatChar('-', firstColumnWidth)));
    for (final Map.Entry<String, List<String>> entry : failures.entrySet()) {
      report.append(String.format(Locale.ENGLISH, "\n  %-" + firstColumnWidth + "s | %5d | %s",
          entry.getKey(), entry.getValue().size(), joinCauseProjects(entry.getValue())));
    }
  }

  private static String joinCauseProjects(final List<String> projectNames) {
    // Up to 50 names are listed in full; e.g. 53 names give the first 50 followed by ", ... and 3
    // more".
    if (projectNames.size() <= MAX_LISTED_PROJECTS) {
      return String.join(", ", projectNames);
    }
    return String.join(", ", projectNames.subList(0, MAX_LISTED_PROJECTS))
        + String.format(Locale.ENGLISH, ", ... and %d more",
            projectNames.size() - MAX_LISTED_PROJECTS);
  }

  private static String repeatChar(final char character, final int count) {
    final StringBuilder builder = new StringBuilder(count);
    for (int i = 0; i < count; i++) {
      builder.append(character);
    }
    return builder.toString();
  }
}
