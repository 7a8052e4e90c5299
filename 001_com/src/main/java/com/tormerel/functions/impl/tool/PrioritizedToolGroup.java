/*
 * Builds a tool group from a list of entries and then gives the entries priorities taken from the
 * project configuration. While the entries are added, any entry whose Tool_Base has a parent with
 * referers of that parent's class is passed to setDefaultEntry. clearDefault then reads the config
 * file of the first entry. When traditional style is off, it numbers entries either by their
 * position in the first enabled toolbar or, with no toolbar configured, by their tool's position
 * in TOOL.getDefaultPrioList().
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.project.TOOLBAR_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.TOOL_BUTTON_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Adds "priority" information to the ordinary ToolEntry: the position of its
 * config in the project's toolbar, or of its tool in the default priority list
 * when no toolbar is configured.
 */
public abstract class PrioritizedToolGroup extends ToolNode {
    
    protected PrioritizedToolGroup(List<ToolEntry> entries, EToolGroup eToolGroup) {
        super(eToolGroup);
        for (ToolEntry toolEntry : entries) {
            addEntry(toolEntry);
            // This is called for each entry in list order, right after the entry is added.
            linkToParentReferers(toolEntry);
        }
        
        clearDefault();
    }
    
    /**
     * Skips configs without a parent. CollectionUtils.isNotEmpty treats a null referer collection
     * the same as an empty one, so neither changes the default.
     */
    private void linkToParentReferers(ToolEntry toolEntry) {
        Tool_Base toolBase = toolEntry.getConfig();
        if (toolBase.getParent() == null)
            return;
        
        Collection<?> referer = toolBase.getReferers(toolBase.getParent().getClass());
        if (CollectionUtils.isNotEmpty(referer))
            setDefaultEntry(toolEntry);
    }

    /**
     * Returns without setting any priorities when the group is empty, when the first entry's
     * config has no config file, or when traditional style is enabled. All entries are assumed to
     * share the first entry's config file.
     */
    private void clearDefault() {
        if (isEmpty())
            return;

        AConfigFile file = entryIterator().next().getConfig().getConfigFile();

        if (file == null)
            return;
        
        // Only the first enabled TOOLS_Config decides the style.
        boolean isTraditional = file.getEnabledParameters(TOOLS_Config.class)[0].isTraditional_Style();
        
        if (isTraditional)
            return;
        
        Iterator<ToolEntry> entryIterator = entryIterator();
        TOOLBAR_Config[] toolbarConfig = file.getEnabledParameters(TOOLBAR_Config.class);

        // ArrayUtils.isEmpty is true for both a null and a zero-length array.
        if (ArrayUtils.isEmpty(toolbarConfig)) {
            // Use default
            List<TOOL> prioList = TOOL.getDefaultPrioList();
            while (entryIterator.hasNext()) {
                ToolEntry next = entryIterator.next();
                int indexOf = prioList.indexOf(next.getTool());
                if (indexOf == -1)
                    continue;
                // Priorities are 1-based positions, so a tool at index 0 of the default list gets
                // priority 1. Tools missing from the list are skipped and keep whatever priority
                // they already had.
                next.setPriority(indexOf + 1);
            }
            if (Logs.CONFIG.isDebugEnabled())
                Logs.CONFIG.debug("No prioritized tools configured in the project - setting Toolbar Tools of HTML client as default prioritized tools");
        } else {
            // Only the first enabled toolbar counts. Its buttons' referenced Tool_Base objects are
            // collected in button order, and each entry is matched by its config through equals
            // rather than by its tool. For example, buttons referencing configs A, B and C give
            // the entry whose config is C priority 3.
            List<Tool_Base> list = new ArrayList<>();

            List<TOOL_BUTTON_Config> tool_buttons = toolbarConfig[0].getTOOL_BUTTONS();
            for (TOOL_BUTTON_Config tool_BUTTON_Config : tool_buttons)
                list.add((Tool_Base) tool_BUTTON_Config.getRef_Tool_Base());

            while (entryIterator.hasNext()) {
                ToolEntry next = entryIterator.next();
                int indexOf = list.indexOf(next.getConfig());
                if (indexOf == -1)
                    continue;
                next.setPriority(indexOf + 1);
            }
        }

    }
}
