package com.tormerel.functions.impl.timeline;

import com.tormerel.core.util.TreeNode;

/**
 * A {@link TreeNode} with a {@link #name}, {@link #start} and {@link #end} of a time range.
 */
public class TimeRange extends TreeNode {
    /**
     * Marker offset for ranges without timing; a real offset of -1 would be taken as unset too.
     */
    private static final int NONE = -1;

    private final String name;
    /**
     * Start holds the time since the previous entry and end the time since the action start, as
     * set by the timeline builder.
     */
    private final long start;
    private final long end;

    /**
     * Constructs a time range.
     *
     * @param name name
     * @param start start offset
     * @param end end offset
     */
    private TimeRange(String name, long start, long end) {
        this.name
                = name;
        this.start = start;
        this.end = end;
    }

    /**
     * Creates a time range.
     *
     * @param name name
     * @param start start offset
     * @param end end offset
     * @return time range
     */
    public static TimeRange of(String name, long start, long end) {
        return new TimeRange(name, start, end);
    }

    /**
     * Creates a time range with just the {@code name} and no offsets.
     *
     * @param name name
     * @return time range
     */
    public static TimeRange named(String name) {
        return new TimeRange(name, NONE, NONE);
    }

    /**
     * Creates an empty time range.
     *
     * @return time range
     */
    public static TimeRange empty() {
        return new TimeRange("", NONE, NONE);
    }

    /**
     * Returns the name.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the start offset.
     *
     * @return start
     */
    public long getStart() {
        return start;
    }

    /**
     * Returns the end offset.
     *
     * @return end
     */
    public long getEnd() {
        return end;
    }

    /**
     * Indicates whether both offsets are {@link #NONE}.
     *
     * @return true if unbounded
     */
    public boolean isUnbounded() {
        // True only when both offsets are the marker; one set offset makes the range bounded.
        return start == NONE && end == NONE;
    }

    /**
     * Indicates whether this time range has no child time ranges.
     *
     * @return true if no children, false otherwise
     */
    public boolean hasNoChildren() {
        // Relies on the tree node iterating over its direct children.
        return !iterator().hasNext();
    }
}
