/*
 * Orders tool entries so configured ones come first, sorted among themselves by configured name.
 * Unconfigured entries follow in the order of TOOL's own comparator.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Comparator;

class ToolComparator implements Comparator {
	private static final Comparator<TOOL> toolOrder = TOOL.getComparator();
	
	public int compareTools(ToolEntry entry1, ToolEntry entry2) {
		if (!entry2.isConfigured()) {
    		if (entry1.isConfigured()) {
    			return -1;
    		}
    		return toolOrder.compare(entry1.getTool(), entry2.getTool());
    	}
    	if (!entry1.isConfigured()) {
            return 1;
        }
    	// When both entries are configured, they are compared by the natural String order of their
    	// configured names.
    	return entry1.getConfiguredName().compareTo(entry2.getConfiguredName());
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The raw Comparator casts its arguments, so anything other than a ToolEntry fails with a
		// ClassCastException.
		ToolEntry entry1 = (ToolEntry)o1;
		ToolEntry entry2 = (ToolEntry)o2;
		return compareTools(entry1, entry2);
	}
}
