package com.tormerel.core.util.logging.tasks;

import java.util.Arrays;

/**
 * A container for entries of a {@link TimedAction}, needs info stored for later reporting.
 * <p/>
 *
 */
public class ActionEntry {
    private final String[] args;
    private final long timestamp;
    private final String threadName;
    /**
     * The caller location which has created this entry; only set in development builds.
     */
    private final String name;
    private int depth;

    /**
     * Constructor.
     *
     * @param name the caller location which has created this entry.
     * @param args the column texts of the entry
     */
    public ActionEntry(String name, String... args) {
        super();
        this.name = name;
        if (args == null) {
            this.args = new String[0];
        } else {
            // The array is copied, so later changes to the caller's array do not alter the entry.
            this.args = Arrays.copyOf(args, args.length);
        }
        // Timestamp and thread are taken at construction, so the creating thread's time is what
        // the report shows.
        this.timestamp = System.currentTimeMillis();
        this.threadName = Thread.currentThread().getName();
    }

    public String getName() {
        return name;
    }

    public String[] getArgs() {
        return args;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

}
