package com.tormerel.core.util.logging.tasks;

import java.util.List;

/**
 * Formats the report of a timed action.
 * <p/>
 */
public interface ReportFormatter {
    /**
     * Set the depth for the ReportFormatter. This number indicates the depth (i.e.
     * number of indents).
     *
     * @param depth the number of indents
     */
    void setDepth(int depth);

    /**
     * Returns the depth last set, zero unless setDepth was called.
     */
    int getDepth();

    /**
     * Clears the indent for a sub report.
     */
    void clearIndent();

    /**
     * Formats the entries into a report string. Always ends with a line separator.
     * <p/>
     *
     * @param startTime The start time, from {@link System#currentTimeMillis()}.
     * @param name      A name for identifying the purpose of the report.
     * @param entries   The entries for the report.
     * @return The report string, including a line separator.
     */
    String format(long startTime, String name, List<ActionEntry> entries);

    /**
     * Formats a single entry into a report string.
     * <p/>
     *
     * @param entry The {@link ActionEntry entry} for the report.
     * @return The report string
     */
    String formatEntry(ActionEntry entry);
}
