package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Collection;

/**
 * Base class for converting configured {@link ToolEntry} items into tool buttons
 * for a specific {@link TOOL} type on the client's toolbar.
 * <p>
 * Each subclass handles one tool type.
 * <p>
 * When a tool cannot be added, the error is logged and the build continues.
 *
 * @param <C> the config type for this tool's entries
 */
abstract class ToolButtonAdder<C extends Tool_Base> {
    /** The tool type this adder handles. */
    abstract TOOL getToolType();

    /** Casts the entry to the expected type and adds it to the tool list. */
    @SuppressWarnings("unchecked")
    void addTool(ToolEntry entry, TOOL_LIST_Client result) {
        // This unchecked cast fails only inside addEntry, where the exception is caught and logged
        // by addItems.
        addEntry(result, (C) entry.getConfig());
    }

    /** Adds a single typed entry as a button on the client's toolbar. */
    abstract void addEntry(TOOL_LIST_Client result, C entry);

    /**
     * Iterates over all entries in the toolbar and adds the matching ones as buttons.
     * Errors from individual entries are logged and do not stop the build.
     */
    final void addItems(Collection<ToolEntry> allTools, TOOL_LIST_Client result) {
        for (ToolEntry entry : allTools) {
            // Each adder handles only entries of its own tool type; all other entries are skipped.
            if (entry.getTool() != getToolType()) {
                continue;
            }
            try {
                addTool(entry, result);
            } catch (Exception ex) {
                String name = entry.getTool() != null ? entry.getTool().name() : entry.toString();
                String msg = "The button '" + name
                    + "' could not be added, because of an error with the configured functionality.";
                ThrowableUtil.logWarning(Logs.CONFIG, msg, ex);
            }
        }
    }
}
