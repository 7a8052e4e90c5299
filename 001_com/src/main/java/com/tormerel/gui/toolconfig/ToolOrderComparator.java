/*
 * Orders tool entries so that prioritized entries come first, sorted by their priority, followed
 * by non-prioritized entries sorted by the tool type comparator.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Comparator;

class ToolOrderComparator implements Comparator {

    private static final Comparator<TOOL> comparator = TOOL.getComparator();

    public int compareToolEntries(ToolEntry o1, ToolEntry o2) {
        // For example, a prioritized o1 against a non-prioritized o2 gives -1, and the reverse
        // gives 1.
        if (!o2.isPrioritized()) {
            if (o1.isPrioritized()) {
                return -1;
            }
            return comparator.compare(o1.getTool(), o2.getTool());
        }
        if (!o1.isPrioritized()) {
            return 1;
        }
        return o1.getPriority().compareTo(o2.getPriority());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareToolEntries((ToolEntry) o1, (ToolEntry) o2);
    }
}
