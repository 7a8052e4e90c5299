package com.tormerel.core.util.logging.tasks;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.file.FileUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;

/**
 * Formats the report of a timed action.
 * <p/>
 * The report is a table with columns containing the milliseconds since the start, the difference of
 * the time stamp to the last entry of the same thread (or the start time stamp, for the first
 * one) and one column per entry argument. In development builds the caller location is appended.
 * <p/>
 * Entries between two {@link TimedAction#TAB_MARKER tab markers} get columns as wide as their
 * longest value; this requires some pre-calculations with all the entries, thus you must only use
 * {@link #format(long, String, java.util.List)} when you're finished with your time tracking.
 * <p/>
 * You might set the depth to make nesting apparent more easily; the first column of an entry is
 * indented according to its depth.
 */
public class DefaultReportFormatter implements ReportFormatter {
    private static final String INDENT_UNIT = " ".repeat(3);
    private static final String EMPTY = ""; // NON NLS
    private String indent = INDENT_UNIT;
    private int depth = 0;

    @Override
    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    /**
     * Clears the indent for a sub report.
     */
    @Override
    public void clearIndent() {
        indent = EMPTY;
    }

    /**
     * Returns whether the caller location is added to the report, which is the case in development builds.
     *
     * @return {@code true} if the caller location is added
     */
    static boolean isTimingEnabled() {
        return BuildInfo.isDevelopmentBuild();
    }

    /**
     * Formats the entries into a report string. Always ends with a line separator.
     * <p/>
     *
     * @param startTime The start time, from {@link System#currentTimeMillis()}.
     * @param name      A name for identifying the purpose of the report.
     * @param entries   The entries for the report.
     * @return The report string, including a line separator.
     */
    @Override
    public String format(long startTime, String name, List<ActionEntry> entries) {
        StringBuilder builder = new StringBuilder()
                .append("timed action (") // NON NLS
                .append(name)
                .append("), duration (ms):") // NON NLS
                .append(FileUtil.LINE_SEPARATOR);
        // The formatter writes straight into the builder that already holds the title line, so the
        // report is that title followed by one formatted line per non-marker entry.
        try (Formatter formatter = new Formatter(builder)) {
            HashMap<String, Long> finishTimes = new HashMap<>(); // threadName -> finishTime
            // The null key holds the start time as a fallback, but entries always carry a thread
            // name, so the first entry of each thread falls back to startTime below.
            finishTimes.put(null, startTime);
            boolean tab = false;
            // Prepare loop.
            List<ColumnLayout> columns = computeColumns(indent, isTimingEnabled(), entries);
            for (int n = 0; n < entries.size(); n++) {
                ActionEntry entry = entries.get(n);
                // Columns were computed one per entry, including tab markers, so index n lines up
                // in both lists.
                ColumnLayout layout = columns.get(n);
                if (entry == TimedAction.TAB_MARKER) {
                    tab = !tab;
                    continue;
                }
                long time = entry.getTimestamp();
                // Two slots for the time columns and one for each argument column of the layout;
                // extra arguments beyond columnCount are dropped.
                Object[] args = new Object[layout.columnCount + 2];
                args[0] = time - startTime;
                Long lastTime = finishTimes.get(entry.getThreadName());
                if (lastTime == null) {
                    lastTime = startTime;
                }
                // Example: start 1000, previous entry of this thread at 1040 and this one at 1065
                // give column one 65 and column two 25.
                Long diff = time - lastTime;
                if (diff == 0) {
                    // no time passed since the last entry of this thread: both time columns stay empty
                    args[0] = EMPTY;
                    args[1] = EMPTY;
                } else {
                    args[1] = diff;
                }
                int index = 2;
                for (int i = 0; i < layout.columnCount; i++) {
                    String s = EMPTY;
                    String[] entryArguments = entry.getArgs();
                    if (i < entryArguments.length) {
                        s = formatCell(depth, indent, entry, i, entryArguments);
                    } else if (i == entryArguments.length && isTimingEnabled() && !tab) {
                        s = entry.getName();
                    }
                    args[i + index] = s;
                }
                formatter.format(layout.format, args);
                // Only the last entry of each thread is kept, so differences are per thread even
                // when threads interleave.
                finishTimes.put(entry.getThreadName(), time);
            }
            return builder.toString();
        }
    }

    @Override
    public String formatEntry(ActionEntry entry) {
        if (entry == TimedAction.TAB_MARKER) {
            return "TAB";
        }
        StringBuilder entryBuilder = new StringBuilder();
        for (String arg : entry.getArgs()) {
            // Void arguments are skipped, so no doubled dots appear; e.g. "a", "", "b" gives
            // "a.b".
            if (!Objects.isVoid(arg)) {
                entryBuilder.append(arg).append(".");
            }
        }
        if (entryBuilder.length() > 0) {
            // Drops the trailing dot; an entry without non-void arguments yields an empty string.
            entryBuilder.deleteCharAt(entryBuilder.length() - 1);
        }
        return entryBuilder.toString();
    }

    private static String formatCell(int depth, String indent, ActionEntry entry, int i, String[] entryArguments) {
        String s;
        int columnDepth = entry.getDepth() + depth;
        // For a sub report the entry depth is shifted by the report depth plus one more level.
        if (depth > 0) {
            // a nested report is indented one more level
            columnDepth++;
        }
        // Only the first column is indented, by (columnDepth - depth) copies of the indent; e.g.
        // depth 0, entry depth 2 and a three-space indent give six spaces.
        if (i == 0 && columnDepth > depth) {
            StringBuilder builder = new StringBuilder();
            // depth * indent + arg
            for (int x = depth; x < columnDepth; x++) {
                builder.append(indent);
            }
            builder.append(entryArguments[i]);
            s = builder.toString();
        } else {
            s = entryArguments[i];
        }
        return s;
    }

    /**
     * Returns one layout per entry; entries inside a tab section share one layout whose widths are
     * fixed only when the closing marker is reached.
     */
    private static List<ColumnLayout> computeColumns(String indent, boolean timingEnabled, List<ActionEntry> entries) {
        List<ColumnLayout> columns = new ArrayList<>();
        List<Integer> columnLengths = null;
        ColumnLayout tabLayout = null;
        int indentLength = 0;
        for (ActionEntry entry : entries) {
            ColumnLayout layout = ColumnLayout.DEFAULT;
            if (timingEnabled) {
                layout = ColumnLayout.WIDE;
            }
            if (columnLengths == null) {
                if (entry == TimedAction.TAB_MARKER) {
                    columnLengths = new ArrayList<>();
                    tabLayout = new ColumnLayout();
                }
            } else if (entry == TimedAction.TAB_MARKER) {
                // The first column is widened by the indent of the last entry seen, not the
                // deepest one, since indentLength is overwritten per entry.
                if (!columnLengths.isEmpty()) {
                    columnLengths.set(0, columnLengths.get(0) + indentLength);
                }
                tabLayout.configure(columnLengths.toArray(new Integer[columnLengths.size()]));
                // end of tab
                columnLengths = null;
            } else {
                layout = tabLayout;
                indentLength = indent.length() * entry.getDepth();
                String[] args = entry.getArgs();
                for (int i = 0; i < args.length; i++) {
                    // String.valueOf turns a null argument into "null", so its width is four.
                    int length = String.valueOf(args[i]).length();
                    if (length == 0) {
                        // A width of zero would produce "%-0s", which Formatter rejects, so empty
                        // columns get width one.
                        length = 1;
                    }
                    if (columnLengths.size() < i + 1) {
                        columnLengths.add(length);
                    } else {
                        if (columnLengths.get(i) < length) {
                            columnLengths.set(i, length);
                        }
                    }
                }
            }
            columns.add(layout);
        }
        return columns;
    }

    /**
     * The layout of a line: the format string for Formatter and the number of argument columns
     * after the two time columns.
     */
    private static class ColumnLayout {
        public static final ColumnLayout DEFAULT = new ColumnLayout(200);
        public static final ColumnLayout WIDE = new ColumnLayout(200, 20);

        String format;
        int columnCount;
        /**
         * The millisecond column is seven characters wide and the difference column six; longer
         * values widen the line.
         */
        private static final String HEADER_FORMAT = "%-7s | %-6s "; // NON NLS

        ColumnLayout(Integer... columnLengths) {
            configure(columnLengths);
        }

        void configure(Integer... columnLengths) {
            StringBuilder builder = new StringBuilder(HEADER_FORMAT);
            for (Integer length : columnLengths) {
                builder.append("| %-").append(length).append("s "); // NON NLS
            }
            builder.append(FileUtil.LINE_SEPARATOR);
            format = builder.toString();
            columnCount = columnLengths.length;
        }
    }
}
