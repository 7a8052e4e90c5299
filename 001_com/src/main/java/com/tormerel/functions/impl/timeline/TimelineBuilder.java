package com.tormerel.functions.impl.timeline;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECT_INIT_DETAILS_Client;
import com.tormerel.core.util.logging.tasks.ActionEntry;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionKind;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;

/**
 * Builds the {@link TimeRange} timeline for a given project with possibly {@link #addProjectInit()},
 * {@link #addAutoStart()} and {@link #addGroupStart()} timelines from a set of {@link TimedAction}s and {@link ActionEntry}s.
 */
public class TimelineBuilder {
    /**
     * Shifts entry depths so that top entries land below the section node, which sits below the
     * root.
     */
    private static final int LEVEL_OFFSET = 2;

    private final String projectId;
    private TimeRange root;

    /**
     * Constructs a timeline builder for the project of the given {@code details}.
     *
     * @param details project details
     */
    public TimelineBuilder(GET_PROJECT_INIT_DETAILS_Client details) {
        this.projectId = details.getId();
    }

    /**
     * Builds and returns the {@link TimeRange#empty() root}.
     *
     * @return root
     */
    public TimeRange build() {
        // A new root per call, so repeated builds do not share or accumulate sections.
        this.root = TimeRange.empty();
        // Sections are added in this fixed order, each only when its action is registered for the
        // project.
        addProjectInit();
        addAutoStart();
        addGroupStart();
        return root;
    }

    /**
     * Adds a {@link TimedActionKind#PROJECT_INIT} child if the {@link #projectId}'s {@link TimedAction} is present.
     */
    private void addProjectInit() {
        TimedAction action = TimedActionRegistry.lookup(TimedActionKind.PROJECT_INIT, this.projectId);
        if (isMissing(action)) {
            return;
        }
        TimeRange section = TimeRange.named("***** PROJECT_INIT *****");
        this.root.addChild(section);
        addEntries(action, section);
    }

    /**
     * Indicates whether the given {@code action} is null.
     *
     * @param action action
     * @return true if missing
     */
    private static boolean isMissing(TimedAction action) {
        return action == null;
    }

    /**
     * Adds a {@link TimedActionKind#PROJECT_AUTO_START_TASK_PROCESS} child if present.
     */
    private void addAutoStart() {
        TimedAction action = TimedActionRegistry.lookup(TimedActionKind.PROJECT_AUTO_START_TASK_PROCESS,
                this.projectId);
        if (isMissing(action)) {
            return;
        }
        TimeRange section = TimeRange.named("***** PROJECT_AUTO_START *****");
        this.root.addChild(section);
        addEntries(action, section);
    }

    /**
     * Adds a {@link TimedActionKind#GROUP_PROJECT_INIT} child if present.
     */
    private void addGroupStart() {
        TimedAction action = TimedActionRegistry.lookup(TimedActionKind.GROUP_PROJECT_INIT, this.projectId);
        if (isMissing(action)) {
            return;
        }
        TimeRange section = TimeRange.named("***** PROJECT_START *****");
        this.root.addChild(section);
        addEntries(action, section);
    }

    /**
     * Builds child {@link TimeRange#of(String, long, long)}s from the given {@code action}'s entries and adds them below
     * the {@code parent} {@link TimeRange}.
     *
     * @param action action with the {@link ActionEntry}s
     * @param parent parent for {@code entries}
     */
    private static void addEntries(TimedAction action, TimeRange parent) {
        // Example: start 1000, entries at 1200 and 1500 give ranges (200, 200) and (300, 500).
        long start = action.getStartTime();
        long previousTime = start;
        TimeRange previous = parent;
        for (ActionEntry entry : action.getEntries()) {
            TimeRange range = TimeRange.of(action.getFormatter().formatEntry(entry), entry.getTimestamp() - previousTime,
                    entry.getTimestamp() - start);
            // Separator-like entries, such as a line of dashes, are dropped without advancing the
            // previous time, so the next entry's duration includes them.
            if (isRepeated(range)) {
                continue;
            }
            int level = levelOf(entry, action);
            // Same depth as the previous node means a sibling; deeper means a child; shallower
            // climbs to the ancestor one level above.
            if (isSameLevel(previous, level)) {
                // Assumes the previous node has a parent, which holds after the first entry
                // because previous then starts as the section.
                previous.getParent().addChild(range);
            } else if (isDeeper(previous, level)) {
                previous.addChild(range);
            } else {
                findParent(previous, level - 1).addChild(range);
            }
            previous = range;
            previousTime = entry.getTimestamp();
        }
    }

    /**
     * Indicates whether the {@code level} matches that of {@code node}.
     *
     * @param node node
     * @param level level
     * @return true if matches level
     */
    private static boolean isSameLevel(TimeRange node, int level) {
        return level == node.getDepth();
    }

    /**
     * Indicates whether the {@code level} is deeper than {@code node}'s.
     *
     * @param node node
     * @param level level
     * @return true if deeper
     */
    private static boolean isDeeper(TimeRange node, int level) {
        return level > node.getDepth();
    }

    /**
     * Returns the nearest ancestor of {@code node} whose depth matches the given {@code level}, or the root if there is
     * none.
     *
     * @param node node
     * @param level level
     * @return parent
     */
    private static TimeRange findParent(TimeRange node, int level) {
        if (null == node.getParent()) {
            // Reaching the root ends the search, so an entry shallower than every ancestor is
            // attached to the root.
            return node;
        }
        if (node.getParent().getDepth() == level) {
            return (TimeRange) node.getParent();
        }
        return findParent((TimeRange) node.getParent(), level);
    }

    /**
     * Returns the depth of the {@link ActionEntry} {@code entry}, adjusted by the indent width of the given
     * {@code action}'s formatter.
     *
     * @param entry entry
     * @param action action
     * @return level
     */
    private static int levelOf(ActionEntry entry, TimedAction action) {
        return (entry.getDepth() - action.getFormatter().getDepth()) + LEVEL_OFFSET;
    }

    /**
     * Indicates whether the name of {@code range} consists of a single character, possibly repeated.
     *
     * @param range time range
     * @return true if repeated chars
     */
    private static boolean isRepeated(TimeRange range) {
        // Also matches an empty name, since the pattern needs only one character at least; "==="
        // matches, "=a" does not.
        return range.getName().matches("(.)\\1*");
    }
}
