package com.tormerel.core.util.logging.tasks;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.logging.Logs;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Collects timed entries and logs them as a formatted report.
 * <p/>
 * Create a timed action, add entries with {@link #addEntry(String...)} and let it be reported.
 * <p/>
 * You might call {@link #reportTo(Logger)} to print the report and keep on processing or just let the try end
 * and the {@link #close()} method - which is called when a {@code TimedAction} is used within a 'try with resources' block -
 * will kick in to print the report.
 */
public class TimedAction implements Closeable {
    private final String name;
    private final Logger logger;
    private final List<ActionEntry> entries = new ArrayList<>();
    /**
     * Guards entries and depth; entry lists are only handed out as copies made under this lock.
     */
    private final Object lock = new Object();
    private final long startTime;
    private Level level = Level.DEBUG;
    private final ReportFormatter formatter;
    private int depth;

    /**
     * Marker entry that opens or closes a tab section of the report.
     */
    public static final ActionEntry TAB_MARKER = new ActionEntry(null, ""); // NON NLS

    /**
     * Constructor.
     *
     * @param name identify your report when you have started more than one
     * @deprecated reports to {@link Logs#UTIL}; use {@link #TimedAction(String, Logger)}
     */
    @Deprecated
    public TimedAction(String name) {
        this(name, new DefaultReportFormatter(), Logs.UTIL);
    }

    /**
     * Constructor.
     *
     * @param name   name
     * @param logger logger
     */
    public TimedAction(String name, Logger logger) {
        this(name, new DefaultReportFormatter(), logger);
    }

    /**
     * Constructor.
     *
     * @param name      name
     * @param formatter format
     * @param logger    logger
     */
    public TimedAction(String name, ReportFormatter formatter, Logger logger) {
        this.name = name;
        this.logger = logger;
        this.startTime = System.currentTimeMillis();
        this.formatter = formatter;
    }

    @Override
    public void close() {
        reportTo(logger);
    }

    public ReportFormatter getFormatter() {
        return formatter;
    }


    /**
     * Store a debug entry.
     *
     * @param args the column texts of the entry
     */
    public void addEntry(String... args) {
        synchronized (lock) {
            ActionEntry entry = createEntry(args);
            entry.setDepth(depth);
            entries.add(entry);
        }
    }

    /**
     * Same as {@link #addEntry(String...)}; the callers name the step they store in several ways.
     */
    public void log(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void record(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void addMessage(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void addLine(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void append(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void step(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void note(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void addStep(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void add(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void mark(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void recordEntry(String... args) {
        addEntry(args);
    }

    /** Same as {@link #addEntry(String...)}. */
    public void logStep(String... args) {
        addEntry(args);
    }

    public void enter(String... args) {
        synchronized (lock) {
            // The lock is reentrant, so the nested addEntry keeps the entry and the depth change
            // atomic.
            addEntry(args);
            depth++;
        }
    }

    public void exit(String... args) {
        synchronized (lock) {
            // Decrementing first prints the exit entry at the same depth as its enter entry.
            depth--;
            addEntry(args);
        }
    }

    /**
     * Store a debug entry. The output will be indented one level more than the current depth.
     *
     * @param args the column texts of the entry
     */
    public void recordNested(String... args) {
        // Created outside the lock so the caller location lookup does not hold it.
        ActionEntry entry = createEntry(args);
        synchronized (lock) {
            entry.setDepth(depth + 1);
            entries.add(entry);
        }
    }

    private static ActionEntry createEntry(String... args) {
        return new ActionEntry(currentSessionName(), args);
    }

    /**
     * Records the arguments followed by an entry with dashes of the same lengths.
     *
     * @param args to be recorded
     */
    public void recordMasked(String... args) {
        List<String> maskedArgs = new ArrayList<>();
        for (String arg : args) {
            if (arg != null) {
                // A string of arg.length() NUL chars turned into dashes; null arguments stay null.
                arg = (new String(new char[arg.length()])).replace('\0', '-');
            }
            maskedArgs.add(arg);
        }
        String[] maskedArray = maskedArgs.toArray(new String[maskedArgs.size()]);
        synchronized (lock) {
            // Both entries are added in one step so no other entry lands between a line and its
            // dashes; neither gets the current depth.
            entries.addAll(Arrays.asList(createEntry(args), createEntry(maskedArray)));
        }
    }

    public void setInfoLevel() {
        level = Level.INFO;
    }

    public void setTraceLevel() {
        level = Level.TRACE;
    }

    public List<ActionEntry> getEntries() {
        List<ActionEntry> toReturn = new ArrayList<>();
        synchronized (lock) {
            toReturn.addAll(entries);
        }
        return toReturn;
    }

    /**
     * Opens or closes a tab section; a section that is closed directly after being opened is removed.
     */
    public void toggleTab() {
        synchronized (lock) {
            if (endsWithTab()) {
                // Removing the just-opened marker avoids an empty section whose layout would have
                // no columns.
                entries.remove(entries.size() - 1);
            } else {
                entries.add(TAB_MARKER);
            }
        }
    }

    private boolean endsWithTab() {
        return !entries.isEmpty() && (entries.get(entries.size() - 1) == TAB_MARKER);
    }

    /**
     * Returns true if the logger is enabled for the report level.
     *
     * @return {@code true} if the report would be logged
     */
    public boolean isEnabled() {
        return logger.isEnabledFor(this.level);
    }

    /**
     * Logs the report in a formatted way with the logger of this timed action.
     * This is like calling {@link #reportTo(Logger)} with the parameter {@code null}.
     *
     * @return A formatted report of the current entries / progress.
     */
    public String report() {
        return reportTo(this.logger);
    }

    /** Same as {@link #reportTo(Logger)}, the form some callers use. */
    public String logTo(Logger loggerToUse) {
        return reportTo(loggerToUse);
    }

    /**
     * Returns the reported state of the current time measurement.
     *
     * @param loggerToUse to use for reporting this time measure until this time.
     * @return A formatted report of the current entries / progress.
     */
    public String reportTo(Logger loggerToUse) {
        String report = null;
        Logger theLogger = loggerToUse;
        if (theLogger == null) {
            theLogger = this.logger;
        }
        if ((theLogger != null) && theLogger.isEnabledFor(this.level)) {
            // Check if application is shutting down after the
            // timed action has been started
            ApplicationLifecycle instance = ApplicationLifecycle.getInstance();
            // A stop after this action started raises the level to INFO for good and adds a note
            // entry, so reporting again adds another note.
            if ((instance != null) && (instance.getStopTime() != null) && (instance.getStopTime() > this.startTime)) {
                setInfoLevel();
                addEntry(instance.getDisplayName() + " STOPPED AFTER THIS TIMED ACTION HAS BEEN STARTED");
            }
            List<ActionEntry> copy = getEntries();
            // Nothing is formatted or logged when there are no entries; null is then returned.
            if (!copy.isEmpty()) {
                report = formatter.format(startTime, name, copy);
                theLogger.log(level, report);
            }
        }
        return report;
    }


    public final long getStartTime() {
        return this.startTime;
    }

    public final long getElapsed() {
        return (System.currentTimeMillis() - this.startTime);
    }


    /**
     * Returns whether entries carry the caller location, which is the case in development builds.
     *
     * @return {@code true} if the caller location is recorded
     */
    static boolean isTimingEnabled() {
        return BuildInfo.isDevelopmentBuild();
    }

    /**
     * Returns the caller location; only filled in a development build.
     *
     * @return The caller location, or {@code null}.
     */
    private static String currentSessionName() {
        // Stays null outside development builds, so entries carry no caller location there.
        String sessionName = null;
        if (isTimingEnabled()) {
            sessionName = StackTraces.getCallerLocation();
        }
        return sessionName;
    }
}
